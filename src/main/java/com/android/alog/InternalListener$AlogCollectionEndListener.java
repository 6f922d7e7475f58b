package com.android.alog;

/**
 * ログ取得処理の終了を通知する
 */
public interface InternalListener$AlogCollectionEndListener {
    /**
     * ログ取得処理の終了通知
     * @param isContinue 処理を継続するかどうか
     * @param errorCode エラーコード
     */
    void onAlogRsult(boolean isContinue, int errorCode);

    /**
     * 強制的にログを終了する場合に呼び出す
     */
    void onAlogForceStop();
}
