package jp.brilatro.fsolutionandroid.viewkit.usecase;

import java.util.concurrent.CountDownLatch;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * ページスクロール
 */
class ScrollToPageRunnable implements Runnable {
    final PageScrollTask task;
    final CountDownLatch latch;

    ScrollToPageRunnable(PageScrollTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        // This runs on the main thread. It scrolls to the zero-based page index out of the page's
        // total count.
        ComicWebView webView = task.listener.loader.owner.webView;
        webView.scrollToPage(task.pageIndex, task.listener.loader.owner.pageData.getPageCountInPage(), new ScrollCallback(this));
    }
}
