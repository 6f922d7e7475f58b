package com.android.alog;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.ServiceState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 圏外ログ
 * 圏外になった時刻と圏外中のイベント (通話・モバイルデータ設定) を記録し、
 * 圏内に戻った時に圏外ログの収集を要求する
 */
class OutOfServiceLogger {

    /** 圏外ログ (位置・無線状態を含む) */
    static final int LOG_TYPE_OUT_OF_SERVICE = 2300;
    /** 圏外ログ (簡易) */
    static final int LOG_TYPE_OUT_OF_SERVICE_SIMPLE = 2301;

    /** 圏外状態をこの時間を超えて保持しない (ミリ秒) */
    private static final long MAX_OUT_OF_SERVICE_SPAN = 24 * 60 * 60 * 1000L;

    private OutOfServiceLogger() {
    }

    /**
     * @return 同意があり、圏外ログが有効な場合true
     */
    static boolean isEnabled(Context context, AlogParameter parameter) {
        return context != null && parameter != null
                && parameter.mOutOfServiceEnable == 1
                && parameter.mOutOfServiceMaxLogCount > 0
                && PreferenceStore.isEnabled(context);
    }

    /**
     * 保持している圏外状態を破棄すべき場合は破棄する
     * 端末の電源OFF、または圏外開始から24時間を超えた場合
     *
     * @return 破棄した場合true (イベントは処理しない)
     */
    static boolean clearIfNeeded(Context context, String action, AlogParameter parameter) {
        boolean clear = false;
        if (Intent.ACTION_SHUTDOWN.equals(action)) {
            clear = true;
        } else if (PreferenceStore.getOutOfServiceState(context) == 1) {
            long start = PreferenceStore.getOutOfServiceStartTime(context);
            clear = System.currentTimeMillis() - start > MAX_OUT_OF_SERVICE_SPAN;
        }
        if (clear) {
            PreferenceStore.clearOutOfServiceState(context);
            PreferenceStore.clearOutOfServiceHistory(context);
        }
        return clear;
    }

    /**
     * サービス状態・接続状態の変化
     *
     * @param fromServiceState trueの場合はstateがサービス状態、falseの場合は接続状態から判定する
     * @param state            サービス状態 (ServiceState.STATE_*)
     * @param requestId        要求ID
     */
    static void onServiceStateChanged(Context context, boolean fromServiceState, int state, int requestId) {
        if (!fromServiceState) {
            recordNetworkState(context, false, state, requestId);
            return;
        }
        switch (state) {
            case ServiceState.STATE_OUT_OF_SERVICE:
            case ServiceState.STATE_EMERGENCY_ONLY:
                onOutOfService(context, state);
                break;
            case ServiceState.STATE_IN_SERVICE:
                onInService(context, state, requestId);
                break;
            default:
                // 電源OFF (機内モード) は圏外として扱わない
                break;
        }
    }

    /**
     * 接続状態の記録
     * モバイル通信で接続している場合は圏内に戻ったとみなす
     */
    static void recordNetworkState(Context context, boolean fromServiceState, int state, int requestId) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            onInService(context, ServiceState.STATE_IN_SERVICE, requestId);
        }
    }

    /**
     * 通話状態の変化 (圏外中のみ履歴に残す)
     */
    static void onCallStateChanged(Context context, AlogParameter parameter, int event) {
        if (isEnabled(context, parameter) && PreferenceStore.getOutOfServiceState(context) == 1) {
            PreferenceStore.addOutOfServiceHistory(context, event, System.currentTimeMillis());
        }
    }

    /**
     * モバイルデータ設定の変化 (圏外中のみ履歴に残す)
     */
    static void onMobileDataChanged(Context context, AlogParameter parameter, int event) {
        if (isEnabled(context, parameter) && PreferenceStore.getOutOfServiceState(context) == 1) {
            PreferenceStore.addOutOfServiceHistory(context, event, System.currentTimeMillis());
            PreferenceStore.setOutOfServiceEvent(context, event);
        }
    }

    /**
     * 圏外ログの停止 (保持している状態を破棄)
     */
    static void stop(Context context) {
        PreferenceStore.clearOutOfServiceState(context);
        PreferenceStore.clearOutOfServiceHistory(context);
    }

    /**
     * 圏外ログの収集種別
     *
     * @param dataUpdate 圏外中の状態を持つ場合true
     * @return 収集種別、当日の上限に達している場合-1
     */
    static int getLogType(Context context, boolean dataUpdate, int networkEvent, AlogParameter parameter,
            int requestId) {
        if (!isEnabled(context, parameter)) {
            return -1;
        }
        String today = today();
        int count = PreferenceStore.getOutOfServiceCount(context, today);
        if (count >= parameter.mOutOfServiceMaxLogCount) {
            return -1;
        }
        int type = LOG_TYPE_OUT_OF_SERVICE;
        if (!dataUpdate) {
            if (count >= parameter.mOutOfServiceMaxSimpleLogCount) {
                return -1;
            }
            type = LOG_TYPE_OUT_OF_SERVICE_SIMPLE;
        }
        PreferenceStore.incrementOutOfServiceCount(context, today);
        return type;
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static void onOutOfService(Context context, int state) {
        if (PreferenceStore.getOutOfServiceState(context) != 1) {
            PreferenceStore.setOutOfServiceState(context, 1, System.currentTimeMillis(), state);
        }
    }

    /**
     * 圏内復帰: 圏外状態を持っていれば圏外ログの収集を要求する
     */
    private static void onInService(Context context, int state, int requestId) {
        if (PreferenceStore.getOutOfServiceState(context) != 1) {
            return;
        }
        int event = PreferenceStore.getOutOfServiceEvent(context);
        PreferenceStore.clearOutOfServiceState(context);
        requestLog(context, event, requestId);
    }

    /**
     * 圏外ログの収集要求 (JOB、またはサービス)
     */
    static void requestLog(Context context, int event, int requestId) {
        if (AppStateChecker.isJobServiceRequired()) {
            AlogJobService.scheduleOutOfServiceLog(context, true, event, requestId);
        } else {
            Intent intent = new Intent(context, ServiceStateManagement.class);
            intent.setAction("com.android.alog.alog_out_of_service_log");
            intent.putExtra("extra_out_of_service_data_update", true);
            intent.putExtra("extra_out_of_service_data_state", event);
            intent.putExtra("extra_out_of_service_data_debug", requestId);
            try {
                context.startService(intent);
            } catch (IllegalStateException | SecurityException e) {
                AlogLog.debug("OutOfServiceLogger", "startService() " + e);
            }
        }
    }
}
