package com.android.alog;

/**
 * レシーバーのgoAsync()中の処理をワーカースレッドで実行する
 */
class AlogReceiverSub {

    private Runnable runnable;
    private Thread thread;

    AlogReceiverSub(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * ワーカースレッドを開始する
     *
     * @return 開始できた場合true
     */
    synchronized boolean start() {
        if (runnable == null || thread != null) {
            return false;
        }
        try {
            thread = new Thread(runnable, "AlogReceiverThread");
            thread.start();
        } catch (Exception | OutOfMemoryError e) {
            AlogLog.error("AlogReceiverSub", "thread start error", e);
            thread = null;
            return false;
        }
        return true;
    }

    /**
     * 処理の終了 (参照を解放する)
     */
    synchronized void finish() {
        runnable = null;
        thread = null;
    }
}
