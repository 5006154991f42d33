package com.baidu.location;

/**
 * Stand-in for Baidu's LocationClientOption (com.baidu.location, a location service not served by
 * Maven Central): how often LocationClient reports.
 */
public class LocationClientOption {

    private int mScanSpan = 0;

    /**
     * The coordinate system asked for. This stand-in reports LocationManager's coordinates as they
     * are, whatever system is asked for.
     */
    public void setCoorType(String coorType) {
    }

    /**
     * Milliseconds between two reports; below 1000 there is one report per start.
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    int getScanSpan() {
        return mScanSpan;
    }
}
