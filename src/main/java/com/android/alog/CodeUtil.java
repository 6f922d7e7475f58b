package com.android.alog;

import android.content.Context;

/**
 * JOBで使用する判定
 */
class CodeUtil {

    private CodeUtil() {
    }

    /**
     * @return データバージョンの指定ビットが立っている (ログ形式に互換がある) 場合true
     */
    static boolean matchVersion(int dataVersion, int bit) {
        return FlagUtils.hasFlag(dataVersion, bit);
    }

    static boolean isForegroundApp(Context context) {
        return AppStateChecker.isForeground(context);
    }
}
