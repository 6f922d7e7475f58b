package jp.co.midavex.p;

import jp.co.cyberagent.adtech.HandlerManagerPostEXSupport;
import jp.co.cyberagent.adtech.HashMapEX;
import jp.co.cyberagent.adtech.LoggerBase;
import jp.co.cyberagent.adtech.PreferenceUtilLongSupport;
import jp.co.cyberagent.adtech.PreferenceUtilStringSupport;
import jp.co.cyberagent.adtech.RunnableEX;
import jp.co.cyberagent.adtech.ThreadManager;
import jp.co.midavex.c.Send;

/**
 * The collection settings that the MidaVex server hands out (intervals, scan length, distance),
 * kept in the SDK's preferences. Each setting has a default that is used until the server has
 * given one.
 */
public class MidaVexParam extends MidaVexParamActivateSupport {

    public interface MidaVexParamCallback {
        /**
         * @param flagJsonParser true when the server's settings were read, false when the
         *                       defaults (or the settings read earlier) stay in use
         */
        void onMidaVexParam(boolean flagJsonParser);
    }

    /**
     * The MidaVex server. A base URL stored under KEY_ENDPOINT in the SDK's preferences replaces
     * it.
     */
    public static final String DEFAULT_ENDPOINT = "https://api.midavex.example";
    public static final String KEY_ENDPOINT = "midavex_endpoint";

    protected static final String KEY_LOCATION_INTERVAL = "location_interval";
    protected static final String KEY_BEACON_INTERVAL = "beacon_interval";
    protected static final String KEY_BEACON_SCAN = "beacon_scan";
    protected static final String KEY_WIFI_INTERVAL = "wifi_interval";
    protected static final String KEY_SIGNIFICANT_DISTANCE = "significant_distance";

    protected static final String[] KEYS = {
            KEY_LOCATION_INTERVAL, KEY_BEACON_INTERVAL, KEY_BEACON_SCAN, KEY_WIFI_INTERVAL,
            KEY_SIGNIFICANT_DISTANCE,
    };

    protected static final long DEFAULT_LOCATION_INTERVAL = 30 * 60 * 1000L;
    protected static final long DEFAULT_BEACON_INTERVAL = 30 * 60 * 1000L;
    protected static final long DEFAULT_BEACON_SCAN = 10 * 1000L;
    protected static final long DEFAULT_WIFI_INTERVAL = 30 * 60 * 1000L;
    protected static final long DEFAULT_SIGNIFICANT_DISTANCE = 500L;

    /**
     * Asks the server for the settings off the caller's thread; the callback runs on the main
     * thread.
     */
    public void getMidaVexParam(final MidaVexParamCallback callback) {
        ThreadManager.start(new RunnableEX() {
            @Override
            public void execute() {
                final boolean flagJsonParser = apply(Send.get("/v1/params"));
                HandlerManagerPostEXSupport.post(new RunnableEX() {
                    @Override
                    public void execute() {
                        callback.onMidaVexParam(flagJsonParser);
                    }
                });
            }
        });
    }

    /**
     * Stores each positive whole-number setting of the answer; other values are skipped. False
     * when there is no answer.
     */
    protected static boolean apply(HashMapEX json) {
        if (HashMapEX.empty(json)) {
            LoggerBase.trace(MidaVexParam.class, "apply", "no params, defaults are used.");
            return false;
        }
        for (String key : KEYS) {
            if (!json.has(key)) {
                continue;
            }
            long value = json.getLong(key, -1);
            if (value <= 0) {
                LoggerBase.warn(MidaVexParam.class, "apply", "'%s' is not valid: '%s'.", key, json.getString(key));
                continue;
            }
            PreferenceUtilLongSupport.set(prefKey(key), value);
        }
        return true;
    }

    protected static String prefKey(String key) {
        return "midavex_" + key;
    }

    protected static long get(String key, long defaultValue) {
        return PreferenceUtilLongSupport.getLong(prefKey(key), defaultValue);
    }

    public static String getEndpoint() {
        return PreferenceUtilStringSupport.getString(KEY_ENDPOINT, DEFAULT_ENDPOINT);
    }

    public static long getLocationIntervalMillis() {
        return get(KEY_LOCATION_INTERVAL, DEFAULT_LOCATION_INTERVAL);
    }

    public static long getBeaconIntervalMillis() {
        return get(KEY_BEACON_INTERVAL, DEFAULT_BEACON_INTERVAL);
    }

    public static long getBeaconScanMillis() {
        return get(KEY_BEACON_SCAN, DEFAULT_BEACON_SCAN);
    }

    public static long getWifiIntervalMillis() {
        return get(KEY_WIFI_INTERVAL, DEFAULT_WIFI_INTERVAL);
    }

    /**
     * Metres a device has to move before a significant location change is reported.
     */
    public static long getSignificantDistance() {
        return get(KEY_SIGNIFICANT_DISTANCE, DEFAULT_SIGNIFICANT_DISTANCE);
    }
}
