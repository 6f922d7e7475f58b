package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio;

import android.util.Log;

/**
 * SDK logger. Level 0 writes errors only; level 4 and up also writes debug messages.
 */
public class Logger {

    private static final String TAG = "ProFitX";

    private static final int LEVEL_DEBUG = 4;

    private static int sLevel = 0;

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static void debug(String message) {
        if (sLevel >= LEVEL_DEBUG) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void debug(Class<?> clazz, String method, String message) {
        debug(clazz.getSimpleName() + "#" + method + " " + message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
