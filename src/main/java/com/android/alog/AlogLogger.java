package com.android.alog;

/**
 * ログ出力 (ライブラリ・サービス側)
 * 出力はAlogLogに委ねる
 */
class AlogLogger {

    private AlogLogger() {
    }

    static void debug(String tag, String msg) {
        AlogLog.debug(tag, msg);
    }

    static void info(String tag, String msg) {
        AlogLog.info(tag, msg);
    }

    static void i(String tag, String msg) {
        AlogLog.info(tag, msg);
    }

    static void w(String tag, String msg) {
        AlogLog.warning(tag, msg);
    }

    static void error(String tag, String msg) {
        AlogLog.error(tag, msg);
    }

    static void error(String tag, Throwable tr) {
        AlogLog.error(tag, tr);
    }

    static void e(String tag, String msg, Throwable tr) {
        AlogLog.error(tag, msg, tr);
    }

    static void e(String tag, Throwable tr) {
        AlogLog.error(tag, tr);
    }
}
