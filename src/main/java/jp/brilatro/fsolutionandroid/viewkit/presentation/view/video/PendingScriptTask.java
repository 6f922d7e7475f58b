/*
 * Runs on the view's single worker thread and waits up to LOAD_TIMEOUT seconds for the view's load
 * latch, then posts a ScriptEvaluator to the main thread. If the wait times out or fails, the
 * script is dropped and its callback is never called.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.webkit.ValueCallback;

import java.util.concurrent.TimeUnit;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

class PendingScriptTask implements Runnable {
    final AdvertiseWebPlayerView view;
    final String script;
    final ValueCallback callback;

    PendingScriptTask(AdvertiseWebPlayerView view, String script, ValueCallback callback) {
        this.view = view;
        this.script = script;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean result;
        try {
            // Reads the latch when the task starts, so a latch replaced after submission is the
            // one waited on.
            result = view.loadLatch.await(AdvertiseWebPlayerView.LOAD_TIMEOUT, TimeUnit.SECONDS);
        }
        catch (Exception e) {
            Logger.getInstance().error(AdvertiseWebPlayerView.class.getSimpleName(), e);
            result = false;
        }
        if (result) {
            view.mainHandler.post(new ScriptEvaluator(this));
        }
    }
}
