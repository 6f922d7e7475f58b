/*
 * Posts work either to the main thread or to one lazily started background HandlerThread shared
 * across the SDK. Every sub-thread task goes through one queue, so tasks run one at a time in
 * posting order.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * PFX SDK内部Thread系共通Util
 */
public class PFXThreadUtil {

    /**
     * Built when the class loads; Looper.getMainLooper() is available from any thread.
     */
    private static Handler handlerForMainThread = new Handler(Looper.getMainLooper());

    private static HandlerThread handlerSubThread = new HandlerThread("PFXSubThread");
    private static Handler handlerForSubThread;

    public static void runOnMainThread(Runnable runnable) {
        handlerForMainThread.post(runnable);
    }

    @Deprecated
    public static void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, otherwise posts, so the runnable may run
        // before or after this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(runnable);
        }
    }

    public static void runOnSubThread(Runnable runnable) {
        if (!handlerSubThread.isAlive()) {
            // Started on first use; getLooper() below waits until the thread's looper is ready.
            handlerSubThread.start();
        }
        if (handlerForSubThread == null) {
            // Created once and reused, so every task shares this thread's single queue.
            handlerForSubThread = new Handler(handlerSubThread.getLooper());
        }
        handlerForSubThread.post(runnable);
    }

}
