package com.android.alog;

import android.content.Context;

/**
 * 収集設定の保存 (JSON文字列としてプリファレンスに保存)
 */
class AlogParameterStore {

    static final String KEY_PARAMETER = "alog_parameter";

    private AlogParameterStore() {
    }

    static void saveParameter(Context context, AlogParameter parameter) {
        String json = AlogParameterLoader.toJson(parameter);
        if (context == null || json == null) {
            return;
        }
        PreferenceStore.prefs(context).edit().putString(KEY_PARAMETER, json).apply();
    }

    /**
     * @return 保存済みの設定、ない場合null
     */
    static AlogConfig loadStoredParameter(Context context) {
        String json = PreferenceStore.prefs(context).getString(KEY_PARAMETER, null);
        if (json == null) {
            return null;
        }
        return AlogParameterLoader.fromJson(json);
    }

    static void resetParameter(Context context) {
        PreferenceStore.prefs(context).edit().remove(KEY_PARAMETER).apply();
    }
}
