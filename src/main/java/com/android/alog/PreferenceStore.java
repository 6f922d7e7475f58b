package com.android.alog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Alogの状態を保存するプリファレンス
 * 同意フラグ、データバージョン、各種収集時刻、圏外ログの状態を持つ
 */
class PreferenceStore {

    static final String PREF_NAME = "com.android.alog.preference";

    static final String KEY_AGREEMENT = "agreement_setting";
    static final String KEY_DATA_VERSION = "data_version";
    static final String KEY_LAST_LOCATION_TIME = "last_collection_location_time";
    static final String KEY_COLLECTION_POSSIBLE_TIME = "collection_possible_time";
    static final String KEY_NEXT_AUTO_LOG_TIME = "next_auto_log_time";
    static final String KEY_BOOST_START_TIME = "boost_start_time";
    static final String KEY_SCREEN_ON_TIME = "screen_on_time";
    static final String KEY_UUID = "uuid";
    static final String KEY_DAILY_DATE = "daily_date";
    static final String KEY_DAILY_COUNT = "daily_count";
    static final String KEY_PASSIVE_REJECT_COUNT = "passive_reject_count";
    static final String KEY_OOS_STATE = "out_of_service_state";
    static final String KEY_OOS_START_TIME = "out_of_service_start_time";
    static final String KEY_OOS_EVENT = "out_of_service_event";
    static final String KEY_OOS_HISTORY = "out_of_service_history";
    static final String KEY_OOS_COUNT = "out_of_service_count";
    static final String KEY_OOS_DATE = "out_of_service_date";
    static final String KEY_LAST_EVENT = "last_event";
    static final String KEY_LAST_EVENT_TIME = "last_event_time";

    private PreferenceStore() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 利用者の同意がある場合true
     */
    static boolean isAgreed(Context context) {
        return context != null && prefs(context).getBoolean(KEY_AGREEMENT, false);
    }

    /**
     * 同意フラグを保存する
     *
     * @return 保存できた場合true
     */
    static boolean setAgreement(Context context, boolean agreement) {
        if (context == null) {
            return false;
        }
        return prefs(context).edit().putBoolean(KEY_AGREEMENT, agreement).commit();
    }

    /**
     * Alogが有効 (同意あり) かどうか
     */
    static boolean isEnabled(Context context) {
        return isAgreed(context);
    }

    /**
     * @return データバージョン、未設定の場合-1
     */
    static int getDeleteFlag(Context context) {
        return prefs(context).getInt(KEY_DATA_VERSION, -1);
    }

    static void setDeleteFlag(Context context, int flag) {
        prefs(context).edit().putInt(KEY_DATA_VERSION, flag).apply();
    }

    static long getLastCollectionLocationTime(Context context) {
        return prefs(context).getLong(KEY_LAST_LOCATION_TIME, 0L);
    }

    static void setLastCollectionLocationTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_LOCATION_TIME, time).apply();
    }

    /**
     * @return 次回の自動測定(他アプリ測位契機)収集可能時刻
     */
    static long getNextPassiveCollectionTime(Context context) {
        return prefs(context).getLong(KEY_COLLECTION_POSSIBLE_TIME, 0L);
    }

    static void setCollectionPossibleTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_COLLECTION_POSSIBLE_TIME, time).apply();
    }

    static long getNextAutoLogTime(Context context) {
        return prefs(context).getLong(KEY_NEXT_AUTO_LOG_TIME, 0L);
    }

    static void setNextAutoLogTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_NEXT_AUTO_LOG_TIME, time).apply();
    }

    static long getBoostStartTime(Context context) {
        return prefs(context).getLong(KEY_BOOST_START_TIME, 0L);
    }

    static void setBoostStartTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_BOOST_START_TIME, time).apply();
    }

    static long getScreenOnTime(Context context) {
        return prefs(context).getLong(KEY_SCREEN_ON_TIME, 0L);
    }

    static void setScreenOnTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_SCREEN_ON_TIME, time).apply();
    }

    /**
     * アプリ更新時に、前のバージョンで決めた収集時刻を破棄する
     */
    static void resetOnUpdate(Context context) {
        prefs(context).edit()
                .remove(KEY_COLLECTION_POSSIBLE_TIME)
                .remove(KEY_SCREEN_ON_TIME)
                .remove(KEY_BOOST_START_TIME)
                .remove(KEY_PASSIVE_REJECT_COUNT)
                .apply();
    }

    /**
     * アプリ非アクティブ時に、補正モード・スクリーン連動の状態を破棄する
     */
    static void resetOnInactive(Context context) {
        prefs(context).edit()
                .remove(KEY_BOOST_START_TIME)
                .remove(KEY_SCREEN_ON_TIME)
                .remove(KEY_PASSIVE_REJECT_COUNT)
                .apply();
    }

    /**
     * 当日の収集回数 (日付が変わると0)
     */
    static int getDailyCount(Context context, String today) {
        SharedPreferences p = prefs(context);
        if (!today.equals(p.getString(KEY_DAILY_DATE, ""))) {
            return 0;
        }
        return p.getInt(KEY_DAILY_COUNT, 0);
    }

    static void incrementDailyCount(Context context, String today) {
        int count = getDailyCount(context, today) + 1;
        prefs(context).edit().putString(KEY_DAILY_DATE, today).putInt(KEY_DAILY_COUNT, count).apply();
    }

    static int getPassiveRejectCount(Context context) {
        return prefs(context).getInt(KEY_PASSIVE_REJECT_COUNT, 0);
    }

    static void setPassiveRejectCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_PASSIVE_REJECT_COUNT, count).apply();
    }

    static String getUuid(Context context) {
        return prefs(context).getString(KEY_UUID, null);
    }

    static void setUuid(Context context, String uuid) {
        prefs(context).edit().putString(KEY_UUID, uuid).apply();
    }

    static void setLastEvent(Context context, String event, long time) {
        prefs(context).edit().putString(KEY_LAST_EVENT, event).putLong(KEY_LAST_EVENT_TIME, time).apply();
    }

    // ---- 圏外ログ ----

    /**
     * @return 圏外状態 (0: 圏内, 1: 圏外)
     */
    static int getOutOfServiceState(Context context) {
        return prefs(context).getInt(KEY_OOS_STATE, 0);
    }

    static long getOutOfServiceStartTime(Context context) {
        return prefs(context).getLong(KEY_OOS_START_TIME, 0L);
    }

    static int getOutOfServiceEvent(Context context) {
        return prefs(context).getInt(KEY_OOS_EVENT, 0);
    }

    static void setOutOfServiceState(Context context, int state, long startTime, int event) {
        prefs(context).edit()
                .putInt(KEY_OOS_STATE, state)
                .putLong(KEY_OOS_START_TIME, startTime)
                .putInt(KEY_OOS_EVENT, event)
                .apply();
    }

    static void setOutOfServiceEvent(Context context, int event) {
        prefs(context).edit().putInt(KEY_OOS_EVENT, event).apply();
    }

    static void clearOutOfServiceState(Context context) {
        prefs(context).edit()
                .remove(KEY_OOS_STATE)
                .remove(KEY_OOS_START_TIME)
                .remove(KEY_OOS_EVENT)
                .apply();
    }

    /**
     * 圏外中に起きたイベントの履歴 ("イベント:時刻" のセミコロン区切り)
     */
    static String getOutOfServiceHistory(Context context) {
        return prefs(context).getString(KEY_OOS_HISTORY, "");
    }

    static void addOutOfServiceHistory(Context context, int event, long time) {
        String history = getOutOfServiceHistory(context);
        String entry = event + ":" + time;
        prefs(context).edit()
                .putString(KEY_OOS_HISTORY, history.isEmpty() ? entry : history + ";" + entry)
                .apply();
    }

    static void clearOutOfServiceHistory(Context context) {
        prefs(context).edit().remove(KEY_OOS_HISTORY).apply();
    }

    /**
     * 当日の圏外ログ件数
     */
    static int getOutOfServiceCount(Context context, String today) {
        SharedPreferences p = prefs(context);
        if (!today.equals(p.getString(KEY_OOS_DATE, ""))) {
            return 0;
        }
        return p.getInt(KEY_OOS_COUNT, 0);
    }

    static void incrementOutOfServiceCount(Context context, String today) {
        int count = getOutOfServiceCount(context, today) + 1;
        prefs(context).edit().putString(KEY_OOS_DATE, today).putInt(KEY_OOS_COUNT, count).apply();
    }

    static void clearOutOfServiceCount(Context context) {
        prefs(context).edit().remove(KEY_OOS_COUNT).remove(KEY_OOS_DATE).apply();
    }
}
