/*
 * Keeps at most one location subscription, in static fields. register picks GPS when it is enabled
 * and the network provider otherwise, passes that provider's cached fix to the caller, then
 * replaces any earlier listener with one that forwards updates on the main looper. unregister
 * removes that listener and clears both fields. getAddress reverse-geocodes a coordinate to its
 * first Address and does not depend on the subscription.
 */
package com.syretra.yangqijob.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位与地址解析
 */
public class LocationUtils {
    /**
     * These are static and shared by all callers, so a register call from anywhere replaces the
     * previous caller's listener.
     */
    private static LocationManager mLocationManager;
    private static LocationListener mLocationListener;

    public interface OnLocationChangeListener {
        /**
         * 注册时先回调最后一次已知位置
         */
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    private LocationUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 注册定位；没有定位权限或没有可用的定位源时返回 false
     */
    @SuppressLint("MissingPermission")
    public static boolean register(Context context, long minTime, long minDistance, OnLocationChangeListener listener) {
        // Every early return leaves any existing registration in place.
        if (listener == null) return false;
        // Only fine location is checked, so an app granted coarse location alone gets false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) return false;
        // This is null when the provider has no cached fix, and in that case the caller gets no
        // initial callback.
        Location location = mLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            listener.getLastKnownLocation(location);
        }
        // Removing the old listener before creating a new one keeps a single subscription active.
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            // Provider enable and disable events are not forwarded to the caller.
            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // minDistance is widened from long to float. Using the main looper delivers callbacks on
        // the UI thread.
        mLocationManager.requestLocationUpdates(provider, minTime, minDistance, mLocationListener, Looper.getMainLooper());
        return true;
    }

    public static void unregister(Context context) {
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        // Both fields are cleared even when nothing was registered, so the next register starts
        // from scratch.
        mLocationListener = null;
        mLocationManager = null;
    }

    /**
     * 经纬度解析为地址，解析不到时返回 null
     */
    public static Address getAddress(Context context, double latitude, double longitude) {
        try {
            // Only the first match is requested. Geocoder failures are caught by the catch below,
            // and the method then returns null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
