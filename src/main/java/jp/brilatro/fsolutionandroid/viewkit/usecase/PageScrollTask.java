package jp.brilatro.fsolutionandroid.viewkit.usecase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.exception.EPUBParseException;

/**
 * ページスクロールタスク
 */
class PageScrollTask implements Runnable {
    /**
     * This runs on the executor thread and blocks until this page's scroll and recover finish, so
     * the next page waits.
     */
    final HighlightPageListener listener;
    final int pageIndex;

    PageScrollTask(HighlightPageListener listener, int pageIndex) {
        this.listener = listener;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);

        // スクロール後ハイライト上書き
        listener.loader.handler.post(new ScrollToPageRunnable(this, latch));

        try {
            // On timeout the error is only logged and the next page starts. The overall latch was
            // not counted down for this page.
            if (!latch.await(10L, TimeUnit.SECONDS)) {
                throw new EPUBParseException(listener.loader.owner.activity);
            }
        } catch (Exception ex) {
            Logger.getInstance().error(ComicHtmlParserUseCaseImpl.class.getSimpleName(), ex);
        }
    }
}
