package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.webkit.ValueCallback;

/**
 * ページスクロールコールバック
 */
class ScrollCallback implements ValueCallback<String> {
    final ScrollToPageRunnable runnable;

    ScrollCallback(ScrollToPageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onReceiveValue(String value) {
        // The scroll result value is not used, and highlight recovery starts once scrolling has
        // finished.
        runnable.task.listener.loader.owner.webView.recoverHighlights(runnable.task.listener.loader.highlights, false, new RecoverHighlightListener(this));
    }
}
