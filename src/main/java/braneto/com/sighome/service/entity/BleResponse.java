/*
 * Holds the common layout of a response frame received over Bluetooth and decodes it. toResponse
 * splits a byte array into fixed header fields and a trailing custom-data block. Subclasses
 * override it, call it first, and then parse their own fields from customData.
 */
package braneto.com.sighome.service.entity;

import android.util.Log;

import java.io.Serializable;

import braneto.com.sighome.common.StringUtils;

public class BleResponse implements Serializable {
    public int seq;
    public int len;
    public int cmdid;
    public int opCode;
    public int time;
    public int elec;
    public int errcode;
    public byte[] customData;

    public BleResponse() {

    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getCmdid() {
        return cmdid;
    }

    public void setCmdid(int cmdid) {
        this.cmdid = cmdid;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getElec() {
        return elec;
    }

    public void setElec(int elec) {
        this.elec = elec;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public void setCustomData(byte[] customData) {
        this.customData = customData;
    }

    /**
     * Frame layout: byte 0 seq, 1 len, 2 cmdid, 3 opCode, 4 to 7 time, 8 elec, 9 errcode, then
     * custom data. Single bytes are sign-extended, so a 0xFF byte becomes -1. Input must hold at
     * least 10 bytes.
     */
    public void toResponse(byte[] data) {
        seq = data[0];
        len = data[1];
        cmdid = data[2];
        opCode = data[3];

        byte[] TimeArr = new byte[4];
        System.arraycopy(data, 4, TimeArr, 0, 4);
        time = StringUtils.byteArrayToInt(TimeArr);

        elec = data[8];
        errcode = data[9];
        Log.e("Blue","错误码"+errcode);
        // A 22-byte frame gives 12 bytes of custom data; a 10-byte frame gives an empty array, so
        // the copy is skipped.
        customData = new byte[data.length - 10];
        if (customData.length > 0) {
            System.arraycopy(data, 10, customData, 0, customData.length);
        }
    }

    public static BleResponse toBleResponse(byte[] bytes_resp) {
        BleResponse bleResponse = new BleResponse();
        bleResponse.toResponse(bytes_resp);
        return bleResponse;
    }


}
