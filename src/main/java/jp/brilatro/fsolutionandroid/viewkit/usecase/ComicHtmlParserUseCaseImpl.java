package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.EPUBData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookParseResult;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicHtmlParserUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.EPUBParseException;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;

import org.json.JSONArray;

/**
 * コミック用HTMLパースユースケース
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public final class ComicHtmlParserUseCaseImpl implements ComicHtmlParserUseCase {

    /**
     * Viewタグ
     */
    public final static String TAG_PARSE_VIEW = "brilatro_parse_view";

    /**
     * メインスレッドハンドラ
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * ページリスナ
     */
    private final PageParseListener pageListener = new PageParseListener();

    /**
     * アンカーリスナ
     */
    private final AnchorListener anchorListener = new AnchorListener();

    /**
     * Activity
     */
    Activity activity;

    /**
     * パース用WebViewサイズ（px / dp）
     */
    int heightPx, widthPx, widthDp, heightDp;

    /**
     * webView
     */
    ComicWebView webView = null;

    /**
     * Gson
     */
    private final Gson gson = new Gson();

    /**
     * ページデータ
     */
    ComicPageData pageData;

    /**
     * The pixel size is used for the hidden view's layout, and the dp size is passed to loadPage
     * and to the parsers. For example, 360 dp at density 3.0 gives 1080 px.
     */
    ComicHtmlParserUseCaseImpl(Activity activity, int widthDp, int heightDp) {
        this.activity = activity;
        this.heightPx = (int) ScreenUtil.convertDp2Px(heightDp, this.activity);
        this.widthPx = (int) ScreenUtil.convertDp2Px(widthDp, this.activity);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * The hidden parse WebView is added to the view with this id in the activity's window.
     */
    final int getRootViewId() {
        return R.id.brilatro___root;
    }

    /**
     * リソースクリア
     */
    @Override
    public void clear() {
        // Dropping every listener field makes late WebView callbacks do nothing, because each
        // callback first checks pageData, latch or owner for null.
        pageListener.setPageData(null);
        pageListener.setLatch(null);
        pageListener.setResult(null);
        pageListener.setOwner(null);
        anchorListener.setPageData(null);
        anchorListener.setLatch(null);
        anchorListener.setResult(null);
        anchorListener.setOwner(null);
        if (webView != null) {
            webView.setListener(null);
        }
    }

    /**
     * リソース開放
     */
    @Override
    public void detach() {
        // WebView calls must run on the main thread, so teardown is posted there. The view is
        // destroyed and the field set to null only when the activity is alive and the root view is
        // found. Otherwise the current WebView is kept.
        mainHandler.post(new Runnable() {
            public void run() {
                try {
                    if (!activity.isDestroyed() && webView != null) {
                        ViewGroup vg = activity.getWindow().findViewById(getRootViewId());
                        if (vg != null) {
                            vg.removeView(webView);
                            webView.clearHistory();
                            webView.clearCache(true);
                            webView.stopLoading();
                            webView.loadUrl("about:blank");
                            // Failures in these cleanup calls are ignored so that destroy() still
                            // runs.
                            try {
                                webView.removeAllViews();
                                webView.destroyDrawingCache();
                                webView.freeMemory();
                            } catch (Exception e) {
                            }
                            webView.destroy();
                            webView = null;
                        }
                    }
                } catch (Exception e) {
                    Logger.getInstance().error(ComicHtmlParserUseCaseImpl.class.getSimpleName(), e);
                }
            }
        });
    }

    /**
     * 画像内のハイライトパース
     *
     * @param highlights ハイライトリスト
     * @return パース結果
     * @throws EPUBParseException パース失敗時
     */
    @NonNull
    public Map<String, Integer> parseHighlights(@NonNull final List<BookHighlight> highlights) throws EPUBParseException {
        // Returns a map from highlight id to the page index where it was first recovered. The map
        // is empty when there is no image file. This method blocks, so it must not be called on
        // the main thread: the load posted to the main handler could never run, and the call would
        // fail after the 10 s timeout.
        CountDownLatch latch;
        try {
            Map<String, Integer> results = new HashMap<>();
            if (pageData.getImageFile() == null) {
                return results;
            }
            int pageCount = pageData.getPageCountInPage();
            String loadUrl = "file://" + pageData.getImageFile().getAbsolutePath();

            Logger.getInstance().debug("--------------- start parse. file uri: " + loadUrl + "---------------");

            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The latch needs one count per page. RecoverHighlightListener counts down once per
            // page, and a load error counts down all pages at once. For example, 3 pages need 3
            // countdowns.
            latch = new CountDownLatch(pageCount);
            // A single thread runs the page tasks strictly in order, because each task waits for
            // its own scroll and recover before the next one starts.
            ExecutorService service = Executors.newSingleThreadExecutor();

            // ロード処理
            mainHandler.post(new HighlightLoader(this, pageCount, latch, service, mainHandler, highlights, results));
            // If not every page finishes within 10 s in total, the call fails even when some
            // results were already collected.
            if (!latch.await(10L, TimeUnit.SECONDS)) {
                throw new EPUBParseException(activity);
            }

            // ログ
            Logger.getInstance().debug("--------------- end parse. file uri: " + loadUrl + "---------------");

            return results;
        } catch (InterruptedException ex) {
            throw new EPUBParseException(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new EPUBParseException(activity);
        }
    }

    /**
     * 画像HTML->JSONパース
     */
    @Override
    public BookParseResult parseHtml(@Nullable EPUBData epubData) throws EPUBParseException {
        // Precomputed image data for the page's resource id produces a one-page result without a
        // WebView. Otherwise the page is loaded in the hidden WebView and parsed by script,
        // followed by a second load when anchors are found. This blocks like parseHighlights and
        // needs pageData set first.
        CountDownLatch latch;
        try {
            BookParseResult result = new BookParseResult();

            // 画像ファイルが存在しない場合NG
            if (pageData.getImageFile() == null) {
                throw new EPUBParseException(activity);
            }

            if (pageData.getResourceId() != null &&
                    epubData != null &&
                    epubData.getImageParseResults() != null &&
                    epubData.getImageParseResults().containsKey(pageData.getResourceId())) {
                // containsKey was checked just above, so this is the entry for the same resource
                // id.
                EPUBData.EPUBImageParseData parseData = (EPUBData.EPUBImageParseData) epubData.getImageParseResults().get(pageData.getResourceId());
                if (parseData.getImageUrl() != null && parseData.getImageUrl().length() > 0) {
                    String basePathStr = pageData.getImageFile().getAbsolutePath();

                    // If building from the precomputed data throws, the error is only logged and
                    // the WebView parse below runs instead. Any fields already set on result are
                    // kept.
                    try {
                        // 画像URL設定
                        result.setRelativeImageUri(parseData.getImageUrl(), basePathStr);

                        // ページ数は1固定
                        result.setPageCount(1);

                        // 画像リンク取得
                        if (parseData.getViewBox() != null &&
                                parseData.getLinks() != null &&
                                parseData.getLinks().size() > 0) {
                            // HREFリレーティブ化
                            for (ComicPageData.SVGLink link : parseData.getLinks()) {
                                // Each href is rewritten relative to the image file path, just as
                                // the WebView path does for parsed links.
                                link.setRelativeHref(link.getHref(), basePathStr);
                            }
                            // Json設定
                            result.setImageLinks(Pair.create(parseData.getViewBox().getSize(), parseData.getLinks()));
                            result.setImageLinkBaseWidth(parseData.getViewBox().getSize().getWidth());
                            result.setImageLinkBaseHeight(parseData.getViewBox().getSize().getHeight());
                            // The TypeToken keeps the generic list type so Gson serializes the
                            // elements as SVGLink.
                            result.setImageLinkJson(gson.toJson(parseData.getLinks(), new TypeToken<List<ComicPageData.SVGLink>>() {
                            }.getType()));
                        }

                        return result;
                    } catch (Exception e) {
                        Logger.getInstance().error(ComicPageUseCaseImpl.class.getSimpleName(), e);
                    }
                }
            }

            // ログ
            Logger.getInstance().debug("--------------- start parse. file uri: " + pageData.getImageFile().getName() + "---------------");

            // This latch is counted down once, by PageParseListener on finish, parse failure or
            // load error, or by the catch below.
            latch = new CountDownLatch(1);
            mainHandler.post(new Runnable() {
                public void run() {
                    try {
                        // WEBVIEWロード
                        Logger.getInstance().debug("load webview: " + pageData.getImageFile().getName());
                        // The WebView is created lazily and reused across calls. If the root view
                        // is missing, it only gets layout params and is not attached.
                        if (webView == null) {
                            webView = new ComicWebView(activity);
                            ViewGroup v = activity.getWindow().findViewById(getRootViewId());
                            if (v != null) {
                                v.addView(webView, widthPx, heightPx);
                            } else {
                                webView.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
                            }
                            webView.setTag(TAG_PARSE_VIEW);
                        }
                        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.setVisibilityAfterLoad(WebView.INVISIBLE);
                        // The initial scale is in percent, so density 2.625 gives 263.
                        webView.setInitialScale(Math.round(activity.getResources().getDisplayMetrics().density * 100));
                        // The listener fields are filled before setListener and loadPage so that
                        // callbacks from this load use this call's latch and result.
                        pageListener.setPageData(pageData);
                        pageListener.setLatch(latch);
                        pageListener.setOwner(ComicHtmlParserUseCaseImpl.this);
                        pageListener.setResult(result);
                        webView.setListener(pageListener);
                        webView.loadPage(pageData, widthDp, heightDp);
                    } catch (Exception e) {
                        Logger.getInstance().debug("load webview error: " + pageData.getImageFile().getName());
                        // Counting down on failure ends the wait at once, and the page-count check
                        // below then reports the error.
                        latch.countDown();
                    }
                }
            });

            // 最大15秒待つ
            if (!latch.await(15L, TimeUnit.SECONDS)) {
                throw new EPUBParseException(activity);
            }

            // ページ数が0の場合はエラー
            if (result.getPageCount() <= 0) {
                throw new EPUBParseException(activity);
            }

            // アンカーパース
            List<List<String>> pageAnchors = new ArrayList<>();
            for (int i = 0; i < result.getPageCount(); i++) {
                pageAnchors.add(new ArrayList<String>());
            }
            if (result.getAnchorIds() != null && result.getAnchorIds().size() > 0) {
                final int anchorCount = result.getAnchorIds().size();
                Logger.getInstance().debug("anchor count latch: " + anchorCount);
                // One script run places all anchors, so a single count is enough whatever
                // anchorCount is.
                CountDownLatch anchorLatch = new CountDownLatch(1);
                mainHandler.post(new Runnable() {
                    public void run() {
                        try {
                            // WEBVIEWロード
                            Logger.getInstance().debug("load anchor webview: " + pageData.getImageFile().getName());
                            if (webView == null) {
                                webView = new ComicWebView(activity);
                                ViewGroup v = activity.getWindow().findViewById(getRootViewId());
                                if (v != null) {
                                    v.addView(webView, widthPx, heightPx);
                                } else {
                                    webView.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
                                }
                                webView.setTag(TAG_PARSE_VIEW);
                            }
                            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webView.setVisibilityAfterLoad(WebView.INVISIBLE);
                            webView.setInitialScale(Math.round(activity.getResources().getDisplayMetrics().density * 100));
                            anchorListener.setAnchorIds(result.getAnchorIds());
                            anchorListener.setPageAnchors(pageAnchors);
                            anchorListener.setPageData(pageData);
                            anchorListener.setLatch(anchorLatch);
                            anchorListener.setOwner(ComicHtmlParserUseCaseImpl.this);
                            anchorListener.setResult(result);
                            webView.setListener(anchorListener);
                            webView.loadPage(pageData, widthDp, heightDp);
                        } catch (Exception e) {
                            Logger.getInstance().debug("load anchor error webview: " + pageData.getImageFile().getName());
                            anchorLatch.countDown();
                        }
                    }
                });

                // 最大15秒待つ
                if (!anchorLatch.await(15L, TimeUnit.SECONDS)) {
                    throw new EPUBParseException(activity);
                }

                result.setAnchorIdsInPage(pageAnchors);
            }

            // Per-page anchors are flattened in page order, and the result replaces
            // getAnchorIds(). Ids that were not placed on any page are dropped. For example,
            // [[a],[],[b,c]] gives [a,b,c].
            List<String> emptyAnchors = new ArrayList<>();
            for (int i = 0; i < pageAnchors.size(); i++) {
                List<String> pAnchors = pageAnchors.get(i);
                for (int j = 0; j < pAnchors.size(); j++) {
                    emptyAnchors.add(pAnchors.get(j));
                }
            }

            // ログ
            Logger.getInstance().debug("--------------- end parse. file uri: " + pageData.getImageFile().getName() + "---------------");

            // This is set even without anchors, giving one empty list per page.
            result.setAnchorIdsInPage(pageAnchors);
            result.setAnchorIds(emptyAnchors);

            return result;
        } catch (InterruptedException ex) {
            throw new EPUBParseException(activity);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new EPUBParseException(activity);
        }
    }

    @Override
    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void setComicPageData(@NonNull ComicPageData comicPageData) {
        pageData = comicPageData;
    }

    /**
     * アンカーパースリスナ
     */
    public static class AnchorListener extends ComicWebView.EventListener {
        /**
         * The fields are filled by parseHtml before each anchor load and cleared by clear(). One
         * instance is shared across calls.
         */
        private ComicPageData pageData;
        private CountDownLatch latch;
        private ComicHtmlParserUseCaseImpl owner;
        private BookParseResult result;
        private List<String> anchorIds;
        private List<List<String>> pageAnchors;

        /**
         * JSから呼ばれるページ内アンカー追加
         */
        public void addPageJNI(int page, String anchorId) {
            // page is a zero-based index into the lists created by parseHtml.
            pageAnchors.get(page).add(anchorId);
        }

        void setAnchorIds(List<String> anchorIds) {
            this.anchorIds = anchorIds;
        }

        void setLatch(CountDownLatch latch) {
            this.latch = latch;
        }

        void setPageData(ComicPageData pageData) {
            this.pageData = pageData;
        }

        void setResult(BookParseResult result) {
            this.result = result;
        }

        void setOwner(ComicHtmlParserUseCaseImpl owner) {
            this.owner = owner;
        }

        void setPageAnchors(List<List<String>> pageAnchors) {
            this.pageAnchors = pageAnchors;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Callbacks are ignored once clear() has nulled pageData or latch.
            if (pageData != null && latch != null) {
                Logger.getInstance().debug("load anchor end webview: " + pageData.getImageFile().getName());
                try {
                    JSONArray array = new JSONArray();
                    // The ids are passed to the script as a JSON array string.
                    for (String anchorId : anchorIds) {
                        array.put(anchorId);
                    }
                    view.evaluateJavascript(ComicWebView.getAnchorParseJs(array.toString()), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (AnchorListener.this.owner == null || AnchorListener.this.latch == null
                                    || AnchorListener.this.result == null) {
                                return;
                            }
                            try {
                                if (value != null && !value.equals("null")) {
                                    // 前後のダブルクォート除去・エスケープ解除
                                    String json = value.replaceAll("^\"|\"$", "").replaceAll("\\\\\"", "\"");
                                    AnchorListener listener = AnchorListener.this;
                                    ComicWebView.parseAnchorResult(listener, json, listener.result, AnchorListener.this.owner.widthDp,
                                            AnchorListener.this.owner.heightDp);
                                }
                                // The count goes down even on a null result, so a missing value
                                // gives empty anchors rather than a timeout.
                                AnchorListener.this.latch.countDown();
                            } catch (Exception e) {
                                Logger.getInstance().error(ComicHtmlParserUseCaseImpl.class.getSimpleName(), e);
                                AnchorListener.this.latch.countDown();
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.getInstance().error(ComicHtmlParserUseCaseImpl.class.getSimpleName(), e);
                    latch.countDown();
                }
            }
        }

        @Override
        public void onReceiveError(WebView view, WebResourceRequest request) {
            if (pageData != null && latch != null) {
                Logger.getInstance().debug("load anchor error webview: " + pageData.getImageFile().getName());
                // A load error releases the wait, and whatever anchors were already collected are
                // kept.
                latch.countDown();
            }
        }

        /**
         * レンダープロセス終了時はWebViewを作り直して再ロード
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is replaced by a new one of the same size, with this listener,
            // and the page is reloaded. The caller keeps waiting on the same latch and timeout.
            // Returning true marks the crash as handled. When the owner, its WebView or the root
            // view is missing, it returns false.
            ComicHtmlParserUseCaseImpl currentOwner = owner;
            if (currentOwner != null && currentOwner.webView != null) {
                ViewGroup vg = owner.activity.getWindow().findViewById(owner.getRootViewId());
                if (vg != null) {
                    vg.removeView(owner.webView);
                    owner.webView.destroy();
                    owner.webView = null;
                    Logger.getInstance().debug("load webview: " + pageData.getImageFile().getName());
                    ComicHtmlParserUseCaseImpl newOwner = owner;
                    newOwner.webView = new ComicWebView(newOwner.activity);
                    vg.addView(owner.webView, owner.widthPx, owner.heightPx);
                    owner.webView.setTag(TAG_PARSE_VIEW);
                    owner.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    owner.webView.setVisibilityAfterLoad(WebView.INVISIBLE);
                    owner.webView.setInitialScale(Math.round(owner.activity.getResources().getDisplayMetrics().density * 100));
                    owner.webView.setListener(this);
                    owner.webView.loadPage(pageData, owner.widthDp, owner.heightDp);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * ページパースリスナ
     */
    private static class PageParseListener extends ComicWebView.EventListener {
        /**
         * The fields are filled by parseHtml before each page load and cleared by clear().
         */
        private ComicPageData pageData;
        private CountDownLatch latch;
        private ComicHtmlParserUseCaseImpl owner;
        private BookParseResult result;

        void setLatch(CountDownLatch latch) {
            this.latch = latch;
        }

        void setPageData(ComicPageData pageData) {
            this.pageData = pageData;
        }

        void setResult(BookParseResult result) {
            this.result = result;
        }

        void setOwner(ComicHtmlParserUseCaseImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // All three fields are required, so a finish that arrives after clear() is ignored.
            if (result != null && pageData != null && latch != null) {
                Logger.getInstance().debug("load webview end: " + pageData.getImageFile().getName());
                view.evaluateJavascript(ComicWebView.getParseJs(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (PageParseListener.this.owner == null || PageParseListener.this.result == null
                                || PageParseListener.this.latch == null || PageParseListener.this.pageData == null) {
                            return;
                        }
                        try {
                            // 前後のダブルクォート除去・エスケープ解除
                            if (!ComicWebView.parseResult(value != null && !value.equals("null")
                                    ? value.substring(1, value.length() - 1).replaceAll("\\\\\"", "\"") : value,
                                    PageParseListener.this.result, PageParseListener.this.owner.widthDp,
                                    PageParseListener.this.owner.heightDp)) {
                                Logger.getInstance().debug("parseResult return false");
                                // A page count of 0 makes parseHtml throw after the latch is
                                // released.
                                PageParseListener.this.result.setPageCount(0);
                                PageParseListener.this.latch.countDown();
                                return;
                            }
                            // The image URL and link hrefs are made relative to the image file
                            // path.
                            String absolutePath = PageParseListener.this.pageData.getImageFile().getAbsolutePath();
                            if (PageParseListener.this.result.getImageUrl() != null
                                    && PageParseListener.this.result.getImageUrl().length() > 0) {
                                PageParseListener.this.result.setRelativeImageUri(PageParseListener.this.result.getImageUrl(), absolutePath);
                            }
                            if (PageParseListener.this.result.getImageLinks() != null) {
                                // The raw cast is needed because the element type of the Pair's
                                // second value is not declared here.
                                for (ComicPageData.SVGLink link : (List<ComicPageData.SVGLink>) (List) PageParseListener.this.result.getImageLinks().second) {
                                    link.setRelativeHref(link.getHref(), absolutePath);
                                }
                            }
                            PageParseListener.this.latch.countDown();
                        } catch (Exception e) {
                            Logger.getInstance().error(ComicHtmlParserUseCaseImpl.class.getSimpleName(), e);
                            PageParseListener.this.result.setPageCount(0);
                            PageParseListener.this.latch.countDown();
                        }
                    }
                });
            }
        }

        @Override
        public void onReceiveError(WebView view, WebResourceRequest request) {
            if (pageData != null && latch != null) {
                Logger.getInstance().debug("load webview error: " + pageData.getImageFile().getName());
                // A load error releases the wait without setting a page count.
                latch.countDown();
            }
        }

        /**
         * レンダープロセス終了時はWebViewを作り直して再ロード
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            ComicHtmlParserUseCaseImpl currentOwner = owner;
            if (currentOwner != null && currentOwner.webView != null) {
                ViewGroup vg = owner.activity.getWindow().findViewById(owner.getRootViewId());
                if (vg != null) {
                    vg.removeView(owner.webView);
                    owner.webView.destroy();
                    owner.webView = null;
                    Logger.getInstance().debug("load webview: " + pageData.getImageFile().getName());
                    ComicHtmlParserUseCaseImpl newOwner = owner;
                    newOwner.webView = new ComicWebView(newOwner.activity);
                    vg.addView(owner.webView, owner.widthPx, owner.heightPx);
                    owner.webView.setTag(TAG_PARSE_VIEW);
                    owner.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    owner.webView.setVisibilityAfterLoad(WebView.INVISIBLE);
                    owner.webView.setInitialScale(Math.round(owner.activity.getResources().getDisplayMetrics().density * 100));
                    owner.webView.setListener(this);
                    owner.webView.loadPage(pageData, owner.widthDp, owner.heightDp);
                    return true;
                }
            }
            return false;
        }
    }
}
