package com.android.alog;

import android.util.Log;

/**
 * ログ出力 (JOB・レシーバー側)
 * BuildConfigのログ出力フラグがONの場合のみ出力する
 */
class AlogLog {

    private static final String PREFIX = "Alog:";

    private AlogLog() {
    }

    static void debug(String tag, String msg) {
        if (BuildConfig.DEBUG_LOG) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    static void info(String tag, String msg) {
        if (BuildConfig.INFO_LOG) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    static void warning(String tag, String msg) {
        if (BuildConfig.WARNING_LOG) {
            Log.w(PREFIX + tag, String.valueOf(msg));
        }
    }

    static void error(String tag, String msg) {
        if (BuildConfig.ERROR_LOG) {
            Log.e(PREFIX + tag, String.valueOf(msg));
        }
    }

    static void error(String tag, String msg, Throwable tr) {
        if (BuildConfig.ERROR_LOG) {
            Log.e(PREFIX + tag, String.valueOf(msg), tr);
        }
    }

    static void error(String tag, Throwable tr) {
        if (BuildConfig.ERROR_LOG) {
            Log.e(PREFIX + tag, String.valueOf(tr), tr);
        }
    }

    /**
     * 例外のスタックトレースを出力する
     */
    static void printException(String tag, Throwable tr) {
        if (BuildConfig.ERROR_LOG) {
            Log.e(PREFIX + tag, Log.getStackTraceString(tr));
        }
    }
}
