package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

/**
 * ハイライトローダ―
 */
class HighlightLoader implements Runnable {
    /**
     * This runs on the main thread because it creates and configures the WebView. It shares the
     * owner's WebView with parseHtml, and setting a new listener replaces the previous one, so
     * loads on one owner must not overlap.
     */
    final ComicHtmlParserUseCaseImpl owner;
    final int pageCount;
    final CountDownLatch latch;
    final ExecutorService service;
    final Handler handler;
    final List highlights;
    final Map results;

    HighlightLoader(ComicHtmlParserUseCaseImpl owner, int pageCount, CountDownLatch latch, ExecutorService service, Handler handler, List highlights, Map results) {
        this.owner = owner;
        this.pageCount = pageCount;
        this.latch = latch;
        this.service = service;
        this.handler = handler;
        this.highlights = highlights;
        this.results = results;
    }

    public void run() {
        // WEBVIEWロード
        if (owner.webView == null) {
            owner.webView = new ComicWebView(owner.activity);
            ViewGroup v = owner.activity.getWindow().findViewById(owner.getRootViewId());
            if (v != null) {
                v.addView(owner.webView, owner.widthPx, owner.heightPx);
            } else {
                owner.webView.setLayoutParams(new ViewGroup.LayoutParams(owner.widthPx, owner.heightPx));
            }
            owner.webView.setTag(ComicHtmlParserUseCaseImpl.TAG_PARSE_VIEW);
        }
        owner.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        owner.webView.setVisibilityAfterLoad(WebView.INVISIBLE);
        owner.webView.setInitialScale(Math.round(owner.activity.getResources().getDisplayMetrics().density * 100));
        // A new listener per load carries this loader's latch, executor and results map.
        owner.webView.setListener(new HighlightPageListener(this));
        owner.webView.loadPage(owner.pageData, owner.widthDp, owner.heightDp);
    }
}
