/*
 * Wraps an Android WebView and a progress overlay in one FrameLayout, loads pages whose base URL
 * comes from the session service, and passes plt-lite-web link taps to an ActionListener.
 * loadLITEPage resolves and caches the base URL on a worker thread, adds authentication and
 * display query parameters, and then loads the result on the main thread. The overlay is hidden
 * once progress reaches 80, when the page finishes, or on an error. Messages to the page (image
 * alpha, purchase, saved, bookmarks) go through window.postMessage via evaluateJavascript on
 * KitKat and later. The httpClient field is filled by injection, cleared on detach, and checked by
 * loadLITEPage before it loads anything.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.SessionService;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

import org.json.JSONArray;

public class LITEWebView extends FrameLayout {

    /**
     * Injected in initWebView or onAttachedToWindow and set back to null in onDetachedFromWindow;
     * while it is null, loadLITEPage sets the background and returns without loading.
     */
    @Inject
    HttpClient httpClient;
    /**
     * Called on the loadLITEPage worker thread to turn a page URL into the base URL to load.
     */
    @Inject
    SessionService sessionService;
    private WebView webView;
    /**
     * Layout drawn over the WebView; loadLITEPage shows it, and the progress, finish and
     * main-frame error callbacks hide it.
     */
    private View progressView;

    private ActionListener actionListener;

    /**
     * Both callbacks are empty defaults, so a subclass overrides only the events it needs; they
     * are called from the WebViewClient callbacks below.
     */
    public abstract static class EventListener {

        public void onPageFinished(LITEWebView webView) {
        }

        public void onReceivedError(LITEWebView webView) {
        }
    }

    private EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setWebViewBackGroundColor(int color) {
        this.webView.setBackgroundColor(color);
    }

    /**
     * For plt-lite-web links, the return value becomes the shouldOverrideUrlLoading result: true
     * stops the WebView from loading the link, false lets it load.
     */
    public interface ActionListener {
        public boolean brilatroLiteWebAction(String host, String path, HashMap<String, String> query);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Maps each url passed to loadLITEPage to its resolved base URL; every access synchronizes on
     * the map because each load runs on its own executor thread.
     */
    private final Map<String, String> urlCache = new HashMap<String, String>();

    public LITEWebView(@NonNull Context context) {
        this(context, null);
    }

    public LITEWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here, and both full constructors build the
     * same hierarchy through initWebView.
     */
    public LITEWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LITEWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView(context);
    }

    /**
     * Injection is tried only while httpClient is null and only if BrilatroComponent.extract finds
     * a component; otherwise the fields stay null. The WebView is added before the progress layout
     * so the overlay draws on top of it.
     */
    private void initWebView(Context context) {
        if (httpClient == null) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());
            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }
        webView = new WebView(getContext());
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // Returning true consumes every long click, so the WebView's own long-press behaviour,
        // such as the text selection menu, does not start.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Inflated without a parent; addView supplies MATCH_PARENT params in both directions.
        View progressDialog = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___dialog_progress, null);
        addView(progressDialog, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressView = progressDialog;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);

        // Lets page media start playing without a tap; the setting exists from JELLY_BEAN_MR1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Third-party cookies are allowed per WebView, and the call exists from LOLLIPOP on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new LiteWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true below tells the WebView that the alert is handled here; the
                // page's alert() stays blocked until the dialog is dismissed and result.confirm()
                // releases it.
                MessageAlertDialog.create(getContext(), message, null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //alertダイアログ閉じた時の処理
                        result.confirm();
                    }
                });
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                ConfirmAlertDialog.create(getContext(), message, null, new ConfirmAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(ConfirmAlertDialog dialog, boolean OK) {
                        // OK makes the page's confirm() return true, and any other choice makes it
                        // return false.
                        if (OK) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the overlay before loading completes; at progress 85, for example, the
                // overlay is gone while onPageFinished may still be pending.
                if (newProgress >= 80) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });

    }

    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }


    public void pause() {
        // Exceptions from onPause and onResume are swallowed, so forwarding lifecycle calls cannot
        // crash the host.
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception ignored) {
        }
    }

    public void resume() {
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception ignored) {
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    public void saveState(Bundle outState) {
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    public void reload() {
        if (webView != null) {
            // clearCache(true) also deletes cached files on disk, so the reload fetches resources
            // from the network again.
            webView.clearCache(true);
            webView.reload();
        }
    }


    public void setImageAlpha(@NonNull String uid, float alpha, @Nullable final ActionEndListener endListener) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Locale.US with %.2f makes the decimal separator a dot, so 0.5 is sent as '0.50'.
            final String js = String.format(Locale.US, "window.postMessage({message:'image-alpha', uid:'%s', alpha:'%.2f'}, window.location.href);",
                    uid, alpha);
            // endListener runs once the script evaluation returns; below KitKat it runs at once,
            // so callers get one actionEnd call on either path.
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (endListener != null) {
                        endListener.actionEnd();
                    }
                }
            });
        } else {
            if (endListener != null) {
                endListener.actionEnd();
            }
        }
    }

    public void purchased(@NonNull String uid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Fire-and-forget with no result callback; below KitKat nothing is sent.
            final String js = String.format("window.postMessage({message:'purchased', uid:'%s'}, window.location.href);", uid);
            webView.evaluateJavascript(js, null);
        }
    }

    public void imageSaved(@NonNull String uid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            final String js = String.format("window.postMessage({message:'saved', uid:'%s'}, window.location.href);", uid);
            webView.evaluateJavascript(js, null);
        }
    }


    public void cancelImageSaved(@NonNull String uid) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            final String js = String.format("window.postMessage({message:'cancel-saved', uid:'%s'}, window.location.href);", uid);
            webView.evaluateJavascript(js, null);
        }
    }


    public void hasCheckBookmarkList() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Sends a request with no payload; any answer from the page does not come back through
            // this method.
            final String js = "window.postMessage({message:'has-check-bookmark-list'}, window.location.href);";
            webView.evaluateJavascript(js, null);
        }
    }

    public void bookmarkChecked(@NonNull List<String> uids, @Nullable String code) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // The uids become a JSON array string placed in single quotes, so ["a","b"] arrives as
            // list:'["a","b"]'; a null code is formatted as the text null.
            JSONArray array = new JSONArray();
            for (String uid : uids) {
                array.put(uid);
            }
            final String js = String.format("window.postMessage({message:'bookmark-checked', list:'%s', code:'%s'}, window.location.href);",
                    array.toString(), code);
            webView.evaluateJavascript(js, null);
        }
    }

    @Nullable
    public String encodeString(@Nullable String s) {
        return TextUtil.encodeString(s);
    }

    public void loadLITEPage(@NonNull final String url,
                             final boolean whiteBackground,
                             @NonNull final ImageType imageType,
                             @Nullable final Map<String, String> openFrom) {

        // The background is set before the httpClient check, so it changes even when no page is
        // loaded.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(),
                whiteBackground ?
                        R.color.brilatro___color_base_background_white :
                        R.color.brilatro___color_base_background));

        if (httpClient == null) {
            return;
        }

        progressView.setVisibility(VISIBLE);
        final Handler handler = new Handler(Looper.getMainLooper());
        final HttpClient client = httpClient;
        // Uses a new single-thread executor for each call; shutdown right after submit lets the
        // one task finish and the thread then ends.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {

                // Only the RGB channels are kept, so 0xFF3366CC becomes "#3366CC".
                int primaryColor = ContextCompat.getPrimaryColor(getContext());
                int r = Color.red(primaryColor);
                int g = Color.green(primaryColor);
                int b = Color.blue(primaryColor);

                String colorCode = String.format("#%02X%02X%02X", r, g, b);

                // Drops one leading slash, so "/a/b" becomes "a/b"; this form is used only in the
                // #path= fragment.
                String path = url;
                if (url.indexOf("/") == 0) {
                    path = path.substring(1);
                }

                // Fallback base, used when neither the cache nor the service returns a base URL.
                String urlBase = "https://web.lite.example/lite/v10/";

                // The lock is held across the service call, so concurrent loads wait for each
                // other; a cached non-empty value skips the call.
                synchronized (urlCache) {
                    try {
                        String baseUrl = urlCache.get(url);
                        if (!TextUtils.isEmpty(baseUrl)) {
                            urlBase = baseUrl;
                        } else {
                            MessageResponse response = sessionService.sdkliteURL(encodeString(url));
                            // A failed or empty response leaves the fallback in place without
                            // caching it, so the next load of the same url asks the service again.
                            if (response.isSuccess() && !TextUtils.isEmpty(response.returnData)) {
                                baseUrl = response.returnData;
                                urlBase = baseUrl;
                                urlCache.put(url, baseUrl);
                            }
                        }
                    } catch (Exception e) {
                        // After an exception the fallback is cached, so later loads of this url
                        // use it without calling the service again.
                        Logger.getInstance().error(LITEWebView.class.getSimpleName(), e);
                        urlCache.put(url, urlBase);
                    }
                }

                String accessUrl = null;

                if(urlBase.contains("/lite/v")) {
                    accessUrl = urlBase + "#" + url;
                } else {
                    accessUrl = urlBase + "#path=" + encodeString(path);
                }

                // encodedQuery inserts the authentication query as given, and the builder
                // percent-encodes the appended t, wu, kc and rv values.
                Uri uri = Uri.parse(accessUrl).buildUpon()
                        .encodedQuery(client.authenticationLITEQuery())
                        .appendQueryParameter("t", String.valueOf(imageType.getValue()))
                        .appendQueryParameter("wu", String.valueOf(whiteBackground ? 1 : 0))
                        .appendQueryParameter("kc", colorCode)
                        .appendQueryParameter("rv", "1")
                        .build();

                // Each openFrom entry is added as another query parameter after the fixed ones, in
                // the map's iteration order.
                if (openFrom != null) {
                    Uri.Builder builder = uri.buildUpon();
                    for (Map.Entry<String, String> entry : openFrom.entrySet()) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                    uri = builder.build();
                }

                // Only the built Uri's query is used; it is appended to accessUrl after "?", which
                // places it after the "#" fragment in the final string.
                String urlQuery = uri.getQuery();
                // 認証情報を含むクエリはログに出さない
                String loggedUrl = accessUrl;
                if (urlQuery != null && urlQuery.length() > 0) {
                    accessUrl = accessUrl + "?" + urlQuery;
                }

                Logger.getInstance().debug("access url : " + loggedUrl);

                final String finalAccessUrl = accessUrl;
                // loadUrl must run on the WebView's thread, so the finished URL is posted to the
                // main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(finalAccessUrl);
                    }
                });
            }
        });
        executor.shutdown();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (httpClient == null) {
            BrilatroComponent component = BrilatroComponent.extract(getContext());
            if (component != null) {
                component.getAppComponent().inject(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only httpClient is cleared; sessionService keeps its instance.
        httpClient = null;
    }


    /**
     * An inner class, so it shares actionListener, eventListener and progressView with the
     * enclosing view.
     */
    class LiteWebViewClient extends WebViewClient {

        /**
         * Returns true to stop the WebView from loading the URI and false to let it load; every
         * URI is logged in parts first.
         */
        private boolean handleUri(Uri uri) {
            String host = uri.getHost();
            String scheme = uri.getScheme();
            String path = uri.getPath();
            Logger.getInstance().debug("host:" + host);
            Logger.getInstance().debug("scheme:" + scheme);
            Logger.getInstance().debug("path:" + path);
            Logger.getInstance().debug("query:" + uri.getQuery());

            if (scheme.equals("plt-lite-web")) {
                // The encoded query is split on "&" and then at the first "="; both sides are
                // URL-decoded as UTF-8. A pair without "=" is skipped, a repeated key keeps its
                // last value, and order is kept, so "a=1&b=x%20y&c" gives {a=1, b=x y}.
                final HashMap<String, String> queryMap = new LinkedHashMap<String, String>();
                try {
                    String query = uri.getEncodedQuery();
                    if (query != null) {
                        String[] queryParameter = query.split("&");
                        for (String param : queryParameter) {
                            int i = param.indexOf("=");
                            if (i >= 0) {
                                String key = param.substring(0, i);
                                String value = param.substring(i + 1);
                                key = URLDecoder.decode(key, "UTF-8");
                                value = URLDecoder.decode(value, "UTF-8");
                                queryMap.put(key, value);
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    //アクションは実行しない。
                    return true;
                }

                // With a listener, its answer decides the load; without one, the scheme check
                // below returns true because plt-lite-web does not start with "http".
                if (actionListener != null) {
                    return actionListener.brilatroLiteWebAction(host, path, queryMap);
                }
            }

            String protocol = scheme;
            // Any scheme not starting with "http" is kept out of the WebView; http and https pages
            // load normally.
            if (protocol == null || !protocol.startsWith("http")) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload (API 24+) and the String overload both go through
            // handleUri, so links are handled the same on every API level.
            return handleUri(request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUri(Uri.parse(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay is hidden on every finish, even if the progress callback already hid it.
            progressView.setVisibility(GONE);
            if (eventListener != null) {
                eventListener.onPageFinished(LITEWebView.this);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors hide the overlay and notify the listener, so a failed
            // subresource such as an image does not.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (request.isForMainFrame()) {
                    progressView.setVisibility(GONE);
                    if (eventListener != null) {
                        eventListener.onReceivedError(LITEWebView.this);
                    }
                }
            }
        }

        //API < 23 Deprecated
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The SDK check keeps this deprecated overload idle from M on, where the request-based
            // overload handles errors; here every reported error hides the overlay and notifies
            // the listener.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                progressView.setVisibility(GONE);
                if (description != null) {
                    // When the device is offline, an alert is shown and about:blank replaces the
                    // WebView's own error page.
                    if (description.equals("net::ERR_INTERNET_DISCONNECTED")) {
                        MessageAlertDialog.create(
                                getContext(),
                                getContext().getString(R.string.brilatro___error_no_internet));
                        view.loadUrl("about:blank");
                    }
                }
                if (eventListener != null) {
                    eventListener.onReceivedError(LITEWebView.this);
                }
            }
        }

    }

}
