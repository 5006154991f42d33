package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wx's ArrayWheelAdapter (com.wx.wheelview, not served by Maven Central): the items a
 * WheelView shows, each drawn as its toString() text (so the context needs no item layout).
 */
public class ArrayWheelAdapter<T> {

    private List<T> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
    }

    public void setData(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }
}
