package com.ly.multi.utils.utils;

/**
 * A position for the ad request's Gps message: longitude and latitude in degrees (WGS84) and the
 * fix time in ms; all 0 when no position is known.
 */
public class GpsInfoBean {
    private final double longitude;
    private final double latitude;
    private final long time;

    /**
     * Longitude comes first, then latitude; swapping the two still compiles.
     */
    public GpsInfoBean(double longitude, double latitude, long time) {
        this.longitude = longitude;
        this.latitude = latitude;
        // Location.getTime gives epoch milliseconds.
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getTime() {
        return time;
    }
}
