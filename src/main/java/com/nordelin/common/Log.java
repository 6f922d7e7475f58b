package com.nordelin.common;

import com.nordelin.ads.ErrorCode;

/**
 * The SDK's logger, writing to the platform log under one tag.
 */
public class Log {

    private static final String TAG = "NordeLin";

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        android.util.Log.w(TAG, String.valueOf(message));
    }

    public static void w(String message, Throwable throwable) {
        android.util.Log.w(TAG, String.valueOf(message), throwable);
    }

    public static void e(ErrorCode errorCode) {
        android.util.Log.e(TAG, String.valueOf(errorCode));
    }

    public static void e(ErrorCode errorCode, Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(errorCode), throwable);
    }
}
