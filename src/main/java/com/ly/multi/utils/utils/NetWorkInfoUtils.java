package com.ly.multi.utils.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Network facts for the ad request (Network and Wifi messages): user agent, IPv4 address,
 * network type, operator, cell id and the connected Wi-Fi's MAC, RSSI and SSID. Strings are ""
 * and numbers -1 when the system does not give them.
 */
public class NetWorkInfoUtils {

    /**
     * The default WebView user agent of this device.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /** The first IPv4 address that is not loopback. */
    public static String getIPAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            // Interfaces come in the system's order, so with both Wi-Fi and mobile up the address
            // picked follows that order, not the active network.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 is skipped; a link-local IPv4 address is not.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "UNKNOWN", or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other transport, e.g. Ethernet, is UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // Subtypes are bucketed by radio generation; one not listed here, e.g. GSM or TD-SCDMA,
        // falls to UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "UNKNOWN";
        }
    }

    /** The SIM's operator by its MCC+MNC: "CMCC", "CUCC", "CTCC", else "UNKNOWN". */
    public static String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Five or six digits of MCC+MNC; "" without a SIM, which lands on UNKNOWN.
        String operator = tm.getSimOperator();
        if (operator == null) {
            return "UNKNOWN";
        }
        // 460 is mainland China's MCC; the MNC picks the carrier.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "CUCC";
            case "46003":
            case "46005":
            case "46011":
                return "CTCC";
            default:
                return "UNKNOWN";
        }
    }

    /** The GSM cell id, -1 when unknown or not allowed (it needs the location permission). */
    public static int getCid(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A CdmaCellLocation or a null location gives -1.
            CellLocation location = tm.getCellLocation();
            if (location instanceof GsmCellLocation) {
                // getCid itself returns -1 when the cell is unknown.
                return ((GsmCellLocation) location).getCid();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getWifiMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        // Since Android 6 this gives a fixed placeholder address, not the hardware one.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** RSSI of the connected Wi-Fi in dBm. */
    public static int getWifiSignalStrength(Context context) {
        WifiInfo info = getWifiInfo(context);
        // -1 only when there is no WifiInfo; real RSSI values are negative dBm, e.g. -55.
        return info == null ? -1 : info.getRssi();
    }

    /** The connected Wi-Fi's name without the quotes Android puts around it. */
    public static String getWifiSSID(Context context) {
        WifiInfo info = getWifiInfo(context);
        // "\"Home\"" becomes "Home"; quotes inside the name are stripped as well.
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    private static WifiInfo getWifiInfo(Context context) {
        // The application context keeps WifiManager from holding an activity on older systems.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }
}
