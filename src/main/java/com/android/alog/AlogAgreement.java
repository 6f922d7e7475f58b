package com.android.alog;

import android.content.Context;

/**
 * JOB側から参照する同意状態・スケジュール時刻・データバージョン
 * 保存先はPreferenceStore
 */
class AlogAgreement {

    private AlogAgreement() {
    }

    static boolean isAgreed(Context context) {
        return PreferenceStore.isAgreed(context);
    }

    static boolean isEnabled(Context context) {
        return PreferenceStore.isEnabled(context);
    }

    static long getNextAutoLogTime(Context context) {
        return PreferenceStore.getNextAutoLogTime(context);
    }

    static void setNextAutoLogTime(Context context, long time) {
        PreferenceStore.setNextAutoLogTime(context, time);
    }

    static void setBoostStartTime(Context context, long time) {
        PreferenceStore.setBoostStartTime(context, time);
    }

    /**
     * @return データバージョン、未設定の場合-1
     */
    static int getDataVersion(Context context) {
        return PreferenceStore.getDeleteFlag(context);
    }

    static void setDataVersion(Context context, int version) {
        PreferenceStore.setDeleteFlag(context, version);
    }

    /**
     * 次回の自動測定(他アプリ測位契機)収集可能時刻
     */
    static void setNextCollectableTime(Context context, long time) {
        PreferenceStore.setCollectionPossibleTime(context, time);
    }

    static void clearOutOfServiceData(Context context) {
        PreferenceStore.clearOutOfServiceState(context);
    }

    static void clearOutOfServiceHistory(Context context) {
        PreferenceStore.clearOutOfServiceHistory(context);
    }

    static void clearOutOfServiceFlags(Context context) {
        PreferenceStore.clearOutOfServiceCount(context);
    }
}
