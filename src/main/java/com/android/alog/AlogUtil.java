package com.android.alog;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * ReceiverServiceStartで使用する判定
 */
class AlogUtil {

    private AlogUtil() {
    }

    static boolean isSupportedApiLevel(Context context, boolean allowNewer) {
        return AppStateChecker.isSupportedApiLevel(context, allowNewer);
    }

    /**
     * @return 前面/背面通知を扱うOS (Android 10以上) の場合true
     */
    static boolean isNotifyEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    static boolean useJobScheduler() {
        return AppStateChecker.isJobSupported();
    }

    static void setAlarm(Context context, int type, long time, PendingIntent pending) {
        AppStateChecker.setAlarm(context, type, time, pending);
    }
}
