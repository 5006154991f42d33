package com.baidu.location;

/**
 * Stand-in for Baidu's BDLocationListener (com.baidu.location, a location service not served by
 * Maven Central): told each position fix.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
