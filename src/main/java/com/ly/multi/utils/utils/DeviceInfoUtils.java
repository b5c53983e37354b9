package com.ly.multi.utils.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device facts for the ad request and the event reports: tablet or phone, maker, model, IMEI and
 * the wlan0 MAC ("" when the system does not give them).
 */
public class DeviceInfoUtils {

    /**
     * The mask isolates the size bits from the other screenLayout flags; large and xlarge count as
     * a tablet.
     */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceFactory() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The IMEI; newer systems refuse it to normal apps, which gives "". */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId gives null when there is no id, e.g. without telephony; null maps to "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff". */
    public static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                byte[] mac = nif.getHardwareAddress();
                // Only wlan0 counts; other interfaces, and any without a hardware address, are
                // skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // %02x on a negative byte prints its unsigned value, so -86 gives "aa", not
                    // "-56".
                    builder.append(String.format("%02x:", b));
                }
                // Drops the last ':' the loop leaves behind.
                builder.setLength(builder.length() - 1);
                return builder.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
