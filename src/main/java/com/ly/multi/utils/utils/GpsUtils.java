package com.ly.multi.utils.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known position (GPS first, then network) without starting location updates.
 */
public class GpsUtils {

    /** An all-zero bean when there is no fix or the location permission is missing. */
    public static GpsInfoBean getGpsInfo(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // This is the last known fix only, so it may be old; a device that never had a fix
            // gets null from both providers.
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                return new GpsInfoBean(location.getLongitude(), location.getLatitude(), location.getTime());
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws; that ends in the zero bean.
            e.printStackTrace();
        }
        return new GpsInfoBean(0, 0, 0);
    }
}
