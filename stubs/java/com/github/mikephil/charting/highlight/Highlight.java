package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (not served by Maven Central): the selected point, by its
 * x and y and the index of its data set.
 */
public class Highlight {

    private float mX;
    private float mY;
    private int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex;
    }
}
