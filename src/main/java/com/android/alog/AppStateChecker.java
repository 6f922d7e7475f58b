package com.android.alog;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * アプリ・端末の状態判定 (APIレベル、権限、前面/背面、アクティブ状態)
 */
class AppStateChecker {

    /** サポートする最小のAPIレベル */
    static final int MIN_API_LEVEL = Build.VERSION_CODES.N;

    /** 水平精度がこの値以下の融合位置はGPS由来とみなす (m) */
    private static final float FUSED_GPS_ACCURACY = 20f;

    private AppStateChecker() {
    }

    /**
     * @return ログ収集に必要な権限
     */
    static String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * @return 許可されていない権限 (全て許可されている場合は空の配列)
     */
    static String[] checkPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * @return 必要な権限が全て許可されている場合true
     */
    static boolean hasPermission(Context context) {
        return context != null && checkPermissions(context, getRequiredPermissions()).length == 0;
    }

    /**
     * @return JobSchedulerで動作するOSの場合true
     */
    static boolean isJobSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * @return サービスではなくJobServiceで処理する場合true
     */
    static boolean isJobServiceRequired() {
        return isJobSupported();
    }

    /**
     * APIレベルの判定
     *
     * @param allowNewer trueの場合は最小レベル以上を全て対象とし、falseの場合は
     *                   常駐サービスで動作できるレベル (BuildConfig.SUPPORT_OS_VERSION以下) に限る
     */
    static boolean isSupportedApiLevel(Context context, boolean allowNewer) {
        int level = Build.VERSION.SDK_INT;
        if (level < MIN_API_LEVEL) {
            return false;
        }
        return allowNewer || level <= BuildConfig.SUPPORT_OS_VERSION;
    }

    static boolean checkApiLevel(Context context, boolean allowNewer) {
        return isSupportedApiLevel(context, allowNewer);
    }

    static boolean isApiLevelSupported(Context context, boolean allowNewer) {
        return isSupportedApiLevel(context, allowNewer);
    }

    /**
     * @return アプリが前面にある場合true
     */
    static boolean isForeground(Context context) {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitor.peekInstance();
        if (monitor != null && monitor.isForeground()) {
            return true;
        }
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * アプリが使われている (アプリ待機バケットがRARE以上に下がっていない) かどうか
     */
    static boolean isAppActive(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return true;
        }
        return usm.getAppStandbyBucket() < UsageStatsManager.STANDBY_BUCKET_RARE;
    }

    /**
     * @return 動作許可状態 (1: 同意あり, 0: なし)
     */
    static int getEnableState(Context context) {
        return PreferenceStore.isEnabled(context) ? 1 : 0;
    }

    /**
     * @return サービスのDISABLE要求を処理する場合true
     */
    static boolean isDisableSupported() {
        return true;
    }

    /**
     * @return SDKが連携アプリと同じプロセスで動作している場合true
     */
    static boolean isSameProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName == null || processName.equals(context.getPackageName());
    }

    /**
     * @return 同意解除時にJOBで後始末 (JOB解除・ログ削除) を行う場合true
     */
    static boolean needsRestart() {
        return isJobSupported();
    }

    /**
     * 同意解除の後始末を行うJOBを登録する
     */
    static void sendRestart(Context context) {
        AlogParameterLoader loader = new AlogParameterLoader();
        loader.load(context);
        AlogJobService.scheduleDisable(context, loader.getParameter());
    }

    static void setAlarm(Context context, int type, long time, PendingIntent pending) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && pending != null) {
            am.set(type, time, pending);
        }
    }

    /**
     * 融合位置のプロバイダを、精度からGPS・ネットワークに置き換える
     *
     * @return 置き換えた位置情報、精度がない場合null
     */
    static Location resolveFusedLocation(Context context, Location location) {
        if (location == null || !location.hasAccuracy()) {
            return null;
        }
        String provider = location.getAccuracy() <= FUSED_GPS_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location resolved = new Location(location);
        resolved.setProvider(provider);
        return resolved;
    }

    /**
     * @return 疑似ロケーションをチェックする場合true
     */
    static boolean shouldCheckMockLocation() {
        return true;
    }
}
