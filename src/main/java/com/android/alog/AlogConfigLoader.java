package com.android.alog;

import android.content.Context;

/**
 * 収集設定の読み込み (レシーバー用)
 */
class AlogConfigLoader extends AlogParameterLoader {

    AlogConfigLoader() {
        super();
    }

    AlogConfig getConfig() {
        return getParameter();
    }

    /**
     * @return 連携アプリが設定を持つ場合true
     */
    static boolean isConfigAvailable(Context context) {
        return hasParameter(context);
    }
}
