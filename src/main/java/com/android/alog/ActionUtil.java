package com.android.alog;

import android.content.Context;

/**
 * JOB・レシーバーからの収集設定の保存・初期化・取得
 */
class ActionUtil {

    private ActionUtil() {
    }

    static void saveParameter(Context context, AlogParameter parameter) {
        AlogParameterStore.saveParameter(context, parameter);
    }

    /**
     * 保存済みの設定を破棄し、マニフェストの設定に戻す
     */
    static void initParameter(Context context) {
        AlogParameterStore.resetParameter(context);
    }

    /**
     * @return 保存済みの設定、ない場合null
     */
    static AlogConfig getSavedConfig(Context context) {
        return AlogParameterStore.loadStoredParameter(context);
    }
}
