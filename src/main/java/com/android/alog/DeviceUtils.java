package com.android.alog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * サービス・レシーバーで使用する端末関連の処理
 */
class DeviceUtils {

    private static long lastId = 0L;

    private DeviceUtils() {
    }

    static void setEnabled(Context context, String className, boolean enabled) {
        AlogUtils.setComponentEnabled(context, className, enabled);
    }

    static void setComponentEnabled(Context context, String className, boolean enabled) {
        AlogUtils.setComponentEnabled(context, className, enabled);
    }

    static String formatTime(long time) {
        return AlogUtils.formatTime(time);
    }

    /**
     * @return 電話機能 (モバイル通信) を持つ端末の場合true
     */
    static boolean isSupportedDevice(Context context) {
        if (context == null) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                || tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * @return 同意があり、対応端末の場合true
     */
    static boolean isCollectionAllowed(Context context) {
        return PreferenceStore.isEnabled(context) && isSupportedDevice(context);
    }

    static void onAppInactive(Context context) {
        PreferenceStore.resetOnInactive(context);
    }

    /**
     * 機能無効時は他アプリ測位の受信を止める
     */
    static void onCollectionDisabled(Context context) {
        AlogManager.stopPassiveLog(context);
    }

    /**
     * 時刻からログIDを作る (yyyyMMddHHmmssSSS)。同じ時刻が続いた場合は1ミリ秒ずつずらす
     */
    static synchronized String timeToId(long time) {
        long t = time <= lastId ? lastId + 1 : time;
        lastId = t;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(t));
    }

    /**
     * @return スクリーンON時に保存済みのスクリーンON時刻を破棄する場合true
     */
    static boolean isScreenOnResetNeeded() {
        return true;
    }
}
