package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;

/**
 * web based video player
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ExternWebPlayerView extends VideoWebView {

    /**
     * Holds what the page last reported: set by the videoplay event, and cleared by videopause,
     * videoerror, resetPlayer and load. playVideo and pauseVideo do not change it themselves.
     */
    private boolean playing = false;
    private boolean loaded = false;
    /**
     * Last volume requested through setVolume, 1.0 by default; it is resent to the page on each
     * loaded event, so a value set before or during a load still takes effect.
     */
    private float volume = 1.f;
    /**
     * Last fullscreen state requested through setIsFullscreen, resent on each loaded event in the
     * same way as volume.
     */
    private boolean fullscreen = false;
    /**
     * Size reported by the page's videosize event; 0 means not yet known, and resetPlayer puts
     * both back to 0.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * May be null; each callback site checks it before calling.
     */
    private PlayerEventListener eventListener;

    ExternWebPlayerView(@NonNull Context context) {
        super(context);
    }

    ExternWebPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * video height
     */
    int getVideoHeight() {
        return videoHeight;
    }

    /**
     * video width
     */
    int getVideoWidth() {
        return videoWidth;
    }

    /**
     * loads the player page for a content video
     */
    void loadVideo(String sessionUID, String contentUsageUid, String mid, long startTimeMillisec) {
        // The authentication query from httpClient comes first, then the parameters below; the
        // whole query is moved after '#' so it travels as the URL fragment, which the browser
        // keeps in the page and does not send in the HTTP request.
        String baseURL = "https://webvideo.vendor.example/video/extern";
        // encodedQuery takes the authentication text as already encoded; each appendQueryParameter
        // call after it encodes its own value and adds it with '&'.
        Uri.Builder b = Uri.parse(baseURL)
                .buildUpon()
                .encodedQuery(httpClient.authenticationLITEQuery());

        // The current time in milliseconds makes each generated URL differ from the previous one.
        b.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        // uid is left out entirely when there is no session id.
        if (sessionUID != null)
            b.appendQueryParameter("uid", sessionUID);
        // startFrame is whole seconds rounded down: 12345 ms becomes 12.345 and then 12. isContent
        // is always 1 on this path.
        b.appendQueryParameter("cuid", contentUsageUid)
                .appendQueryParameter("mid", mid)
                .appendQueryParameter("startFrame", String.valueOf((int) Math.floor(startTimeMillisec / 1000.0)))
                .appendQueryParameter("isContent", "1");
        String fragmet = b.build().getQuery();

        String accessUrl;
        // With no query at all, the bare base URL is loaded and nothing follows '#'.
        if (fragmet == null || fragmet.length() <= 0) {
            accessUrl = baseURL;
        } else {
            accessUrl = baseURL + "#" + fragmet;
        }
        Logger.getInstance().debug("access url : " + baseURL);

        webView.loadUrl(accessUrl);
    }

    /**
     * loads the player page for a video identified by its micro uid
     */
    void loadVideoWithMicroUid(String microUid, String mid,
                               boolean isCampaign, long startTimeMillisec) {
        // Builds the same kind of fragment URL as loadVideo, but identifies the video by microUID
        // instead of uid and cuid.
        String baseURL = "https://webvideo.vendor.example/video/extern";
        Uri.Builder b = Uri.parse(baseURL)
                .buildUpon()
                .encodedQuery(httpClient.authenticationLITEQuery());

        b.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        // isContent is 1 when isCampaign is true and 0 otherwise; startFrame again floors to
        // seconds, so 999 ms gives 0.
        b.appendQueryParameter("microUID", microUid)
                .appendQueryParameter("mid", mid)
                .appendQueryParameter("startFrame", String.valueOf((int) Math.floor(startTimeMillisec / 1000.0)))
                .appendQueryParameter("isContent", String.valueOf(isCampaign ? 1 : 0));
        String fragmet = b.build().getQuery();

        String accessUrl;
        if (fragmet == null || fragmet.length() <= 0) {
            accessUrl = baseURL;
        } else {
            accessUrl = baseURL + "#" + fragmet;
        }
        Logger.getInstance().debug("access url : " + baseURL);

        webView.loadUrl(accessUrl);
    }

    @Override
    protected void init(@NonNull Context context) {
        super.init(context);

        WebSettings settings = webView.getSettings();
        // Appends an SDK token to the WebView's default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " ViewKitAndroidSDK/10");
        WebViewClient webViewClient = new ExternWebViewClient(context);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void inject() {
        // When the context yields no component, injection is skipped; loadVideo and
        // loadVideoWithMicroUid depend on httpClient, which the members injector sets.
        BrilatroComponent component = BrilatroComponent.extract(getContext());
        if (component != null) {
            component.getAppComponent().inject(ExternWebPlayerView.this);
        }
    }

    void resetPlayer() {
        // Tells the page to run clear() and then resets the local playback state; volume and
        // fullscreen are kept, so the next loaded event applies them again.
        evaluateJavascript("clear()", null);
        loaded = false;
        playing = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    boolean isPlaying() {
        return playing;
    }

    void pauseVideo() {
        evaluateJavascript("pause()", null);
    }

    /**
     * The float is written with Java's default formatting, so 1.5f produces setCurrentTime(1.5).
     */
    void setCurrentTime(float sec) {
        evaluateJavascript("setCurrentTime(" + sec + ")", null);
    }

    void setEventListener(PlayerEventListener l) {
        this.eventListener = l;
    }

    void setIsFullscreen(boolean b) {
        this.fullscreen = b;
        evaluateJavascript("setIsFullscreen(" + (b ? 1 : 0) + ")", null);
    }

    void setVolume(float v) {
        // Stored first so the value survives a reload; it is resent when the page next signals
        // loaded.
        this.volume = v;
        evaluateJavascript("setVolume(" + v + ")", null);
    }

    void playVideo() {
        evaluateJavascript("play()", null);
    }

    void replayVideo() {
        evaluateJavascript("replay()", null);
    }

    private class ExternWebViewClient extends WebViewClient {

        private final String uriScheme;

        private ExternWebViewClient(Context context) {
            // Scheme read from the app metadata; when it is null, both shouldOverrideUrlLoading
            // methods skip handleScheme, so no page event is handled.
            this.uriScheme = MetaData.getUriScheme(context);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This older callback acts only below API 23, and the two newer callbacks act only
            // from API 23, so a device reports each error through one of them. The listener hears
            // of it only for the player page URL, before loaded is set, and when a listener
            // exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Logging sits in its own try block, so an exception while logging cannot stop the
                // notification below.
                try {
                    // エラー情報を記録しておく
                    Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(description));
                } catch (Exception ignored) {
                }

                // API23未満の場合はここでエラーを通知
                if (failingUrl != null
                        && failingUrl.startsWith("https://webvideo.vendor.example/video/extern")
                        && !loaded && eventListener != null) {
                    eventListener.onError(ExternWebPlayerView.this, errorCode, description);
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP status errors such as 404 arrive here with the response; the status code and
            // reason phrase go to onError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (request != null && errorResponse != null) {
                    try {
                        // エラー情報を記録しておく
                        Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(errorResponse.getReasonPhrase()));
                    } catch (Exception ignored) {
                    }

                    // Only the main-frame request for the player page counts; failures of images,
                    // scripts or other subresources are logged but not reported.
                    if (request.isForMainFrame()
                            && request.getUrl() != null
                            && request.getUrl().toString().startsWith("https://webvideo.vendor.example/video/extern")
                            && !loaded && eventListener != null) {
                        eventListener.onError(ExternWebPlayerView.this, errorResponse.getStatusCode(), errorResponse.getReasonPhrase());
                    }
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Network-level failures on API 23 and later; the same main-frame, player-page and
            // not-yet-loaded checks as the HTTP error case apply before the error code and
            // description are forwarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // エラー情報を記録しておく
                    Logger.getInstance().error(getClass().getSimpleName(), new RuntimeException(error.getDescription().toString()));
                } catch (Exception ignored) {
                }

                if (request.isForMainFrame()
                        && request.getUrl() != null
                        && request.getUrl().toString().startsWith("https://webvideo.vendor.example/video/extern")
                        && !loaded && eventListener != null) {
                    // エラーステータスコード、説明を通知
                    eventListener.onError(ExternWebPlayerView.this, error.getErrorCode(), error.getDescription());
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation because handleScheme consumed it; otherwise
            // the default decision applies.
            if (uriScheme != null && handleScheme(uriScheme, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (uriScheme != null && handleScheme(uriScheme, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        private boolean handleScheme(String uriScheme, String url) {
            if (url.startsWith("pltvideo://loaded")) {
                // Marks the page ready, which stops further load errors from reaching onError, and
                // pushes the stored volume and fullscreen state into the page.
                loaded = true;
                setVolume(volume);
                setIsFullscreen(fullscreen);
            } else if (url.startsWith("pltvideo://videoloaded")) {
                if (eventListener != null) {
                    eventListener.onVideoLoaded(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("pltvideo://videoend")) {
                if (eventListener != null) {
                    eventListener.onVideoEnd(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("pltvideo://videopause")) {
                playing = false;
                if (eventListener != null) {
                    eventListener.onVideoPaused(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("pltvideo://videoplay")) {
                playing = true;
                if (eventListener != null) {
                    eventListener.onVideoPlayed(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("pltvideo://videoerror")) {
                playing = false;
                // The error code is always -1 here; the text is the error query parameter, which
                // is null when the URL has none.
                Uri uri = Uri.parse(url);
                if (eventListener != null) {
                    eventListener.onError(ExternWebPlayerView.this, -1, uri.getQueryParameter("error"));
                }
            } else if (url.startsWith("pltvideo://openurl")) {
                Uri uri = Uri.parse(url);
                String optionUrl = uri.getQueryParameter("url");
                if (!TextUtils.isEmpty(optionUrl)) {
                    if (eventListener != null) {
                        eventListener.onOpenUrl(ExternWebPlayerView.this, Uri.parse(optionUrl));
                    }
                }
            } else if (url.startsWith("pltvideo://timeupdate")) {
                Uri uri = Uri.parse(url);
                String timeStr = uri.getQueryParameter("time");
                // A missing time parameter is ignored; a value such as 12.5 is passed on as 12.5f,
                // and one that is not a number is logged and dropped without a callback.
                if (timeStr != null) {
                    try {
                        float time = Float.parseFloat(timeStr);
                        if (eventListener != null) {
                            eventListener.onTimeUpdate(ExternWebPlayerView.this, time);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(ExternWebViewClient.class.getSimpleName(), e);
                    }
                }
            } else if (url.startsWith("pltvideo://fullscreen")) {
                if (eventListener != null) {
                    eventListener.onFullscreen(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("pltvideo://videosize")) {
                Uri uri = Uri.parse(url);
                String w = uri.getQueryParameter("w");
                String h = uri.getQueryParameter("h");
                // Both w and h must be present, base-10 and greater than zero: w=1280 and h=720
                // are stored and forwarded, while w=0 or a non-numeric value leaves the stored
                // size unchanged, and a non-numeric value is also logged.
                if (w != null && h != null) {
                    try {
                        int vw = Integer.parseInt(w, 10);
                        int vh = Integer.parseInt(h, 10);
                        if (vw > 0 && vh > 0) {
                            if (eventListener != null) {
                                videoWidth = vw;
                                videoHeight = vh;
                                eventListener.onVideoSizeChanged(ExternWebPlayerView.this, vw, vh);
                            }
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(ExternWebViewClient.class.getSimpleName(), e);
                    }
                }
            } else if (url.startsWith("pltvideo://spinner")) {
                Uri uri = Uri.parse(url);
                String show = uri.getQueryParameter("show");
                if (show != null) {
                    // Only the exact text true shows the spinner; any other value, including True,
                    // hides it.
                    boolean b = show.equals("true");
                    if (eventListener != null) {
                        eventListener.onSpinnerChanged(ExternWebPlayerView.this, b);
                    }
                }
            } else if (url.startsWith("pltvideo://seeking")) {
                if (eventListener != null) {
                    eventListener.onSeeking(ExternWebPlayerView.this);
                }
            } else if (url.startsWith("intent://")) {
                String[] spl = url.split(";");
                String scheme = null;
                for (String s : spl) {
                    if (s.startsWith("scheme=")) {
                        scheme = s.substring(7);
                        break;
                    }
                }
                int idx = spl[0].indexOf("#Intent");
                if (idx >= 0) {
                    String path = spl[0].substring(9, idx);
                    String url2 = scheme + "://" + path;
                }
                return false;
            } else {
                return false;
            }
            return true;
        }
    }

    /**
     * Callbacks fired from ExternWebViewClient; subclasses must implement the abstract ones, while
     * onVideoLoaded, onVideoPlayed, onVideoEnd, onSeeking and onVideoPaused default to doing
     * nothing.
     */
    abstract static class PlayerEventListener {
        protected void onVideoLoaded(ExternWebPlayerView v) {
        }

        protected void onVideoPlayed(ExternWebPlayerView v) {
        }

        protected abstract void onTimeUpdate(ExternWebPlayerView v, float sec);

        protected void onVideoEnd(ExternWebPlayerView v) {
        }

        protected abstract void onError(ExternWebPlayerView v, int errorCode, CharSequence text);

        protected abstract void onOpenUrl(ExternWebPlayerView v, @NonNull Uri url);

        protected abstract void onFullscreen(ExternWebPlayerView v);

        protected abstract void onVideoSizeChanged(ExternWebPlayerView v, int width, int height);

        protected abstract void onSpinnerChanged(ExternWebPlayerView v, boolean show);

        protected void onSeeking(ExternWebPlayerView v) {
        }

        protected void onVideoPaused(ExternWebPlayerView v) {
        }
    }

    /**
     * Loads a player page by its URL. The fallback page and start position are carried in the
     * URL's fragment by the caller.
     */
    void load(String url, String fallbackUrl, boolean campaign, long startTimeMillisec) {
        // Clears the loaded and playing flags before loading, so load errors on the new page reach
        // the listener again; the URL is loaded as given, and nothing happens if webView is null.
        loaded = false;
        playing = false;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * clear, pause and replay forward to resetPlayer, pauseVideo and replayVideo; onPause,
     * onResume and release forward to pauseWebView, resumeWebView and destroyWebView.
     */
    void clear() {
        resetPlayer();
    }

    void pause() {
        pauseVideo();
    }

    void replay() {
        replayVideo();
    }

    void onPause() {
        pauseWebView();
    }

    void onResume() {
        resumeWebView();
    }

    void release() {
        destroyWebView();
    }
}
