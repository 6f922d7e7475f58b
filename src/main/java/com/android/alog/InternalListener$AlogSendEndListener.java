package com.android.alog;

/**
 * ログ出力の送信終了を通知する用のリスナー
 */
public interface InternalListener$AlogSendEndListener {
    /**
     * ログ送信の結果を通知する
     * @param isYes 送信結果
     */
    void onSendResult(boolean isYes);
}
