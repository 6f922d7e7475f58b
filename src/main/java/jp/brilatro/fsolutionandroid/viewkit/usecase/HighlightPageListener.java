package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * ハイライトページリスナ
 */
class HighlightPageListener extends ComicWebView.EventListener {

    /**
     * After the page loads, it starts one scroll and recover task per page. On a load error it
     * releases every page count at once.
     */
    final HighlightLoader loader;

    HighlightPageListener(HighlightLoader loader) {
        super();
        this.loader = loader;
    }

    /**
     * ページロード終了
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // ロード完了後ハイライト取得
        for (int i = 0; i < loader.owner.pageData.getPageCountInPage(); i++) {
            // Tasks are queued for pages 0 to n-1 using the page's current count, and the
            // single-thread executor runs them in that order.
            loader.service.submit(new PageScrollTask(this, i));
        }
    }

    /**
     * エラー発生・ページがなかった場合
     */
    @Override
    public void onReceiveError(WebView view, WebResourceRequest request) {
        for (int i = 0; i < loader.pageCount; i++) {
            // Counting down once per page lets parseHighlights return immediately instead of
            // timing out.
            loader.latch.countDown();
        }
    }
}
