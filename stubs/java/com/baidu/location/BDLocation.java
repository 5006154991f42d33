package com.baidu.location;

/**
 * Stand-in for Baidu's BDLocation (com.baidu.location, a location service not served by Maven
 * Central): one position fix and the kind of fix it is.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double mLatitude;
    private final double mLongitude;
    private final int mLocType;

    public BDLocation(double latitude, double longitude, int locType) {
        mLatitude = latitude;
        mLongitude = longitude;
        mLocType = locType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getLocType() {
        return mLocType;
    }
}
