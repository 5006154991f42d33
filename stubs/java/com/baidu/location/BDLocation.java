package com.baidu.location;

/**
 * Stand-in for Baidu's BDLocation (com.baidu.location, a location service not served by Maven
 * Central): one position fix.
 */
public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;

    public BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
