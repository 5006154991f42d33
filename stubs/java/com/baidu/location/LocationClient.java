/*
 * Reports fixes from Android's LocationManager rather than from Baidu's own positioning. It tags
 * each fix as either GPS or network.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's LocationClient (com.baidu.location, a location service not served by Maven
 * Central): from start() to stop() it reports to its listeners, on the main thread, the location
 * that Android's LocationManager has: the newest last-known fix of the enabled providers right away
 * (and again every scan span when the option asks for one), and each new fix the providers give.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReportLastKnown = new Runnable() {
        @Override
        public void run() {
            Location best = null;
            try {
                for (String provider : mLocationManager.getProviders(true)) {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission", e);
            }
            // With no last-known fix nothing is reported, unlike Baidu's client, which hands its
            // listeners a location carrying an error type when it cannot locate.
            if (best != null) {
                report(best);
            }
            if (mStarted && mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                mLocationManager.requestLocationUpdates(provider, Math.max(mOption.getScanSpan(), 0), 0f, mUpdates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
        mHandler.post(mReportLastKnown);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReportLastKnown);
        try {
            mLocationManager.removeUpdates(mUpdates);
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
        }
    }

    private void report(Location location) {
        if (!mStarted) {
            return;
        }
        // Only two types ever occur here: GPS for the GPS provider and network for every other
        // provider, with no offline or error types.
        BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
                LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
