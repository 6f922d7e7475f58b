package com.android.alog;

import android.app.Service;
import android.content.Context;
import android.os.Build;

/**
 * フラグ・バージョンの判定
 */
class FlagUtils {

    private FlagUtils() {
    }

    /**
     * @return flagの指定ビットが立っている場合true
     */
    static boolean hasFlag(int flag, int bit) {
        return flag >= 0 && ((flag >> bit) & 1) == 1;
    }

    /**
     * @return サービスの起動モード (バックグラウンド制限のあるOSでは再起動しない)
     */
    static int getStartMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? Service.START_NOT_STICKY : Service.START_STICKY;
    }

    static boolean isNotSticky(int startMode) {
        return startMode == Service.START_NOT_STICKY;
    }

    /**
     * ログバージョンの判定
     *
     * @param target 1: ログテーブル, 2: 送信テーブル
     * @return 現在のログバージョンの場合true
     */
    static boolean check(int version, int target) {
        return (target == 1 || target == 2) && version == LogFormatter.LOG_VERSION;
    }

    /**
     * @param featureEnable 機能の有効フラグ (1: 有効)
     * @param enableState   AppStateChecker.getEnableStateの値
     * @return 機能が有効で同意がある場合true
     */
    static boolean isCollectionEnabled(Context context, int featureEnable, int enableState) {
        return featureEnable == 1 && enableState == 1;
    }
}
