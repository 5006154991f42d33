/*
 * Holds one batch of sync data for a lock: an Init value plus separate lists of add, update,
 * delete and freeze entries for passwords, cards and fingerprints. Every accessor stores or
 * returns the reference as it is, with no copying and no null checks, so a list stays null until
 * its setter is called, and changes made through a returned list show up in this object.
 */
package com.bririvio.ble.lock.bean.sync;

import java.util.ArrayList;

public class SyncInfo {
	
	/**
	 * Stays null until setInit is called; nothing here creates a default.
	 */
	private Init init;
	/**
	 * Each list field below is kept by reference, so the caller that passes it in shares it with
	 * this object.
	 */
	private ArrayList<AddPass> addPass;  
	private ArrayList<AddCard> addCard;  
	private ArrayList<AddFinger> addFinger;  
	private ArrayList<UpdateUserPass> updateUserPass;  
	private ArrayList<UpdateCard> updateCard;  
	private ArrayList<UpdateFinger> updateFinger; 
	private ArrayList<DeleteUserPass> deleteUserPass;  
	private ArrayList<DeleteCard> deleteCard;  
	private ArrayList<DeleteFinger> deleteFinger;  
	private ArrayList<FreezePass> freezePass;
	private ArrayList<FreezeCard> freezeCard;
	private ArrayList<FreezeFinger> freezeFinger;
	
	public Init getInit() {
		return init;
	}
	public void setInit(Init init) {
		this.init = init;
	}
	/**
	 * Returns the held list itself, so adding to it changes this object's contents.
	 */
	public ArrayList<AddPass> getAddPass() {
		return addPass;
	}
	public void setAddPass(ArrayList<AddPass> addPass) {
		this.addPass = addPass;
	}
	public ArrayList<AddCard> getAddCard() {
		return addCard;
	}
	public void setAddCard(ArrayList<AddCard> addCard) {
		this.addCard = addCard;
	}
	public ArrayList<AddFinger> getAddFinger() {
		return addFinger;
	}
	public void setAddFinger(ArrayList<AddFinger> addFinger) {
		this.addFinger = addFinger;
	}
	public ArrayList<UpdateUserPass> getUpdateUserPass() {
		return updateUserPass;
	}
	public void setUpdateUserPass(ArrayList<UpdateUserPass> updateUserPass) {
		this.updateUserPass = updateUserPass;
	}
	public ArrayList<UpdateCard> getUpdateCard() {
		return updateCard;
	}
	public void setUpdateCard(ArrayList<UpdateCard> updateCard) {
		this.updateCard = updateCard;
	}
	public ArrayList<UpdateFinger> getUpdateFinger() {
		return updateFinger;
	}
	public void setUpdateFinger(ArrayList<UpdateFinger> updateFinger) {
		this.updateFinger = updateFinger;
	}
	public ArrayList<DeleteUserPass> getDeleteUserPass() {
		return deleteUserPass;
	}
	public void setDeleteUserPass(ArrayList<DeleteUserPass> deleteUserPass) {
		this.deleteUserPass = deleteUserPass;
	}
	public ArrayList<DeleteCard> getDeleteCard() {
		return deleteCard;
	}
	public void setDeleteCard(ArrayList<DeleteCard> deleteCard) {
		this.deleteCard = deleteCard;
	}
	public ArrayList<DeleteFinger> getDeleteFinger() {
		return deleteFinger;
	}
	public void setDeleteFinger(ArrayList<DeleteFinger> deleteFinger) {
		this.deleteFinger = deleteFinger;
	}
	public ArrayList<FreezePass> getFreezePass() {
		return freezePass;
	}
	public void setFreezePass(ArrayList<FreezePass> freezePass) {
		this.freezePass = freezePass;
	}
	public ArrayList<FreezeCard> getFreezeCard() {
		return freezeCard;
	}
	public void setFreezeCard(ArrayList<FreezeCard> freezeCard) {
		this.freezeCard = freezeCard;
	}
	public ArrayList<FreezeFinger> getFreezeFinger() {
		return freezeFinger;
	}
	public void setFreezeFinger(ArrayList<FreezeFinger> freezeFinger) {
		this.freezeFinger = freezeFinger;
	}

}
