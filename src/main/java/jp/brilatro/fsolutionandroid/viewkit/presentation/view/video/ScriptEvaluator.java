/*
 * Runs a queued script on the main thread, skipping it when the view is destroyed or the device is
 * below API 19, which lacks WebView.evaluateJavascript; the callback is then never called.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.annotation.SuppressLint;
import android.os.Build;

class ScriptEvaluator implements Runnable {

    final PendingScriptTask task;

    ScriptEvaluator(PendingScriptTask task) {
        this.task = task;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        if (!task.view.isDestroyed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                task.view.webView.evaluateJavascript(task.script, task.callback);
        }
    }
}
