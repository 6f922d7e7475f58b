/*
 * Classifies the device's active network into a NetworkType and builds WebView user-agent strings.
 * getNetworkType asks ConnectivityManager for the active NetworkInfo and returns OFFLINE when
 * there is none and WIFI when it is a connected Wi-Fi network. Any other NetworkInfo is mapped by
 * its subtype code to a mobile generation, with WWAN as the fallback. createUserAgent does not
 * depend on this state; it only reads and extends the user-agent string in WebSettings.
 */
package com.branodex.android.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.branodex.android.entity.NetworkType;

public class NetworkUtil {

    private static NetworkInfo getNetworkInfo(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, which getNetworkType
        // treats as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Every NetworkInfo that is not a connected Wi-Fi network reaches this switch, including a
     * Wi-Fi network that is still connecting, so its subtype decides the result and unlisted codes
     * end up as WWAN.
     */
    private static NetworkType getMobileNetworkType(NetworkInfo info) {
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:       // 2G
            case TelephonyManager.NETWORK_TYPE_CDMA:        // 2G
            case TelephonyManager.NETWORK_TYPE_EDGE:        // 2G
            case TelephonyManager.NETWORK_TYPE_GPRS:        // 2G
                return NetworkType.MOBILE_2G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:      // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_A:      // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B:      // 3G
            case TelephonyManager.NETWORK_TYPE_HSDPA:       // 3G
            case TelephonyManager.NETWORK_TYPE_HSPA:        // 3G
            case TelephonyManager.NETWORK_TYPE_HSUPA:       // 3G
            case TelephonyManager.NETWORK_TYPE_UMTS:        // 3G

            // These cases have no return of their own and fall through to the 3G result.
            case TelephonyManager.NETWORK_TYPE_EHRPD:       // 3.5G
            case TelephonyManager.NETWORK_TYPE_HSPAP:       // 3.5G
                return NetworkType.MOBILE_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:         // 4G
                return NetworkType.MOBILE_4G;

            case TelephonyManager.NETWORK_TYPE_NR:          // 5G
                return NetworkType.MOBILE_5G;

            // GSM shares the fallback with unknown and unlisted subtypes rather than being counted
            // as 2G.
            case TelephonyManager.NETWORK_TYPE_GSM:         // others
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:     // Unknown
            default:
                return NetworkType.WWAN;
        }
    }

    /**
     * All three conditions are required, so a Wi-Fi network that is not yet connected is not
     * reported as WIFI.
     */
    private static boolean isWifiConnected(NetworkInfo info) {
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * Appends the app token only once, so repeated calls don't stack copies. Foreground and
     * background suffixes differ, so a string ending in one still gets the other appended.
     * Example: "X" becomes "X Branodex/7.29.1", and passing that back returns it unchanged.
     */
    public static String createUserAgent(WebSettings settings, boolean isBackground) {
        String base = settings.getUserAgentString();
        final String UserAgent_Common;
        if (isBackground) {
            UserAgent_Common = String.format(" Branodex/%s (background)", "7.29.1");
        } else {
            UserAgent_Common = String.format(" Branodex/%s", "7.29.1");
        }
        // Only a suffix at the very end is detected, so if other text was appended after the
        // token, a second copy is added.
        if (base.endsWith(UserAgent_Common)) {
            return base;
        } else {
            return base + UserAgent_Common;
        }
    }

    /**
     * Example: no active network gives OFFLINE, connected Wi-Fi gives WIFI, and an LTE connection
     * gives MOBILE_4G.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);

        if (info == null) {
            return NetworkType.OFFLINE;
        } else if (isWifiConnected(info)) {
            return NetworkType.WIFI;
        } else {
            return getMobileNetworkType(info);
        }
    }
}
