package com.android.alog;

import android.content.Context;

/**
 * JOB・レシーバーで受けた端末操作イベント (機内モード・モバイルデータ・起動) の処理
 */
class AlogActionHandler {

    /** 機内モードOFF */
    static final int EVENT_AIRPLANE_OFF = 100;
    /** 機内モードON */
    static final int EVENT_AIRPLANE_ON = 101;
    /** 端末起動 */
    static final int EVENT_BOOT = 110;
    /** モバイルデータON */
    static final int EVENT_MOBILE_DATA_ON = 130;
    /** モバイルデータOFF */
    static final int EVENT_MOBILE_DATA_OFF = 131;

    private AlogActionHandler() {
    }

    static boolean isOutOfServiceLogEnabled(Context context, AlogParameter parameter) {
        return OutOfServiceLogger.isEnabled(context, parameter);
    }

    /**
     * ネットワーク設定の変化
     * 機内モードON・モバイルデータOFFは利用者の操作による切断なので圏外状態を破棄し、
     * OFF・ONに戻った場合は圏外状態を持っていれば圏外ログを要求する
     */
    static void notifyNetworkEvent(Context context, AlogParameter parameter, int event) {
        if (!isOutOfServiceLogEnabled(context, parameter)) {
            return;
        }
        long now = System.currentTimeMillis();
        PreferenceStore.addOutOfServiceHistory(context, event, now);
        switch (event) {
            case EVENT_AIRPLANE_ON:
            case EVENT_MOBILE_DATA_OFF:
                PreferenceStore.clearOutOfServiceState(context);
                break;
            case EVENT_AIRPLANE_OFF:
            case EVENT_MOBILE_DATA_ON:
                if (PreferenceStore.getOutOfServiceState(context) == 1) {
                    PreferenceStore.clearOutOfServiceState(context);
                    OutOfServiceLogger.requestLog(context, event, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * アプリ非アクティブ時の圏外ログ停止
     */
    static void stopOnInactive(Context context) {
        OutOfServiceLogger.stop(context);
    }

    /**
     * イベントを圏外ログの履歴に残す
     */
    static void saveAction(Context context, AlogParameter parameter, int event) {
        if (isOutOfServiceLogEnabled(context, parameter)) {
            PreferenceStore.addOutOfServiceHistory(context, event, System.currentTimeMillis());
        }
    }

    static int getOutOfServiceCollectionType(Context context, boolean isDataUpdate, int state,
            AlogParameter parameter, int dataStatus) {
        return OutOfServiceLogger.getLogType(context, isDataUpdate, state, parameter, dataStatus);
    }

    /**
     * @return 圏外ログの履歴に残すアクションの場合true
     */
    static boolean isActionTarget(Context context, String action, AlogParameter parameter) {
        if (action == null || !isOutOfServiceLogEnabled(context, parameter)) {
            return false;
        }
        return "android.intent.action.BOOT_COMPLETED".equals(action)
                || "com.htc.intent.action.QUICKBOOT_POWERON".equals(action);
    }
}
