package com.android.alog;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * JOB・レシーバーで使用する共通処理
 */
class AlogUtils {

    private static UUID uuid;

    private AlogUtils() {
    }

    static String formatTime(long time) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }

    /**
     * コンポーネントの有効・無効を切り替える
     *
     * @param className コンポーネントのクラス名
     */
    static void setComponentEnabled(Context context, String className, boolean enabled) {
        if (context == null || className == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context.getPackageName(), className);
        int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        try {
            if (pm.getComponentEnabledSetting(component) != state) {
                pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
            }
        } catch (IllegalArgumentException | SecurityException e) {
            AlogLog.error("AlogUtils", "setComponentEnabled error " + className, e);
        }
    }

    /**
     * @return ログ収集を開始できる (JOBで処理する、またはバックグラウンド制限のないOS) 場合true
     */
    static boolean canStartService(Context context) {
        if (AppStateChecker.isJobSupported()) {
            return true;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppStateChecker.isForeground(context);
    }

    /**
     * アプリ非アクティブ時の状態リセット
     */
    static void resetOnInactive(Context context) {
        PreferenceStore.resetOnInactive(context);
    }

    static boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return ログ収集に対応した端末の場合true
     */
    static boolean isSupported(Context context) {
        return DeviceUtils.isSupportedDevice(context);
    }

    static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    /**
     * モバイルデータ通信の設定 (mobile_data、未設定時はmobile_data0) が0の場合OFF
     */
    static boolean isMobileDataOff(Context context) {
        String value = Settings.Global.getString(context.getContentResolver(), "mobile_data");
        if (value == null) {
            value = Settings.Global.getString(context.getContentResolver(), "mobile_data0");
        }
        return "0".equals(value);
    }

    /**
     * @return 端末ごとのUUID (AlogManager.prepareで設定)、未設定の場合null
     */
    static synchronized UUID getUuid() {
        return uuid;
    }

    static synchronized void setUuid(UUID value) {
        uuid = value;
    }
}
