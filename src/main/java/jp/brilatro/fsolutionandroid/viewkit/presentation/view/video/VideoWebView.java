/*
 * Abstract frame layout that hosts a WebView for video inside an aspect-ratio container, and
 * handles its settings, saved state, pause and resume, and teardown. Subclasses supply inject(),
 * which is expected to fill httpClient. It runs during construction and again on attach whenever
 * detach has cleared the field. Detaching from the window destroys the WebView and sets
 * isDestroyed. Only init creates a WebView, and isDestroyed is only ever set to true, so the
 * teardown is one-way.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.HttpClient;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.FitAspectRatioFrameLayout;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
abstract class VideoWebView extends FrameLayout {
    @Inject
    protected HttpClient httpClient;

    protected WebView webView;
    private FitAspectRatioFrameLayout chromeContainer;
    protected boolean isDestroyed = false;
    VideoWebView(@NonNull Context context) {
        this(context, null);
    }

    protected abstract void inject();

    VideoWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    VideoWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detach sets httpClient to null, so this restores it when the view is attached again.
        if(httpClient == null){
            inject();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the injected client and destroys the WebView together. Only the client is
        // restored on the next attach.
        httpClient = null;
        destroyWebView();
    }

    void destroyWebView() {
        if (webView != null && !isDestroyed) {
            // The two steps sit in separate try blocks, so a failed removal is logged and
            // destroy() still runs.
            try {
                chromeContainer.removeView(webView);
            } catch (Exception e) {
                Logger.getInstance().error(VideoWebView.class.getSimpleName(), e);
            }

            try {
                webView.destroy();
            } catch (Exception e) {
                Logger.getInstance().error(VideoWebView.class.getSimpleName(), e);
            }

            // Set even when one of the steps above threw, so teardown is never attempted twice.
            isDestroyed = true;
        }
    }

    public void setAllowChangeWidth(boolean allowChangeWidth) {
        // The container is created in init, which every constructor calls, so these setters work
        // any time after construction.
        this.chromeContainer.setAllowChangeWidth(allowChangeWidth);
    }

    public void setAspectRatio(float ratio) {
        this.chromeContainer.setAspectRatio(ratio);
    }

    /** WebView state **/
    void restoreState(Bundle savedInstanceState) {
        if(webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    void evaluateJavascript(String script, @Nullable ValueCallback<String> callback) {
        // Below API 19, or after teardown, the script is dropped silently and the callback is
        // never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isDestroyed) {
            webView.evaluateJavascript(script, callback);
        }
    }

    void saveState(Bundle savedInstanceState) {
        if(webView != null) {
            webView.saveState(savedInstanceState);
        }
    }

    void pauseWebView() {
        // Any exception from the WebView is swallowed here, and the same holds for resumeWebView.
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
        }
    }

    void resumeWebView() {
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
        }
    }

    /** end of WebView state **/

    @SuppressLint("SetJavaScriptEnabled")
    protected void init(@NonNull Context context) {
        // This runs from the superclass constructor, so a subclass's inject() runs before that
        // subclass's own field initializers.
        if(httpClient == null){
            inject();
        }

        chromeContainer = new FitAspectRatioFrameLayout(context);
        // Starts with ratio 0.0 and width changes turned off until setAspectRatio and
        // setAllowChangeWidth change them.
        chromeContainer.setAspectRatio(0.0f);
        chromeContainer.setAllowChangeWidth(false);
        LayoutParams wlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;
        addView(chromeContainer, wlp);

        webView = new WebView(context);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.brilatro___color_base_background));// WebViewデフォルトは白
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        chromeContainer.addView(webView, lp);

        final WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(false); // ズーム禁止
        // Autoplay without a user gesture is set only on API 17 and up, and third-party cookies
        // only on API 21 and up, because those calls are guarded by version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new VideoWebChromeClient());
    }

    protected class VideoWebChromeClient extends WebChromeClient {
        // Small blank bitmap used as the video poster
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A new 10 × 10 ARGB_8888 bitmap, 400 bytes, is allocated on every call.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }
}
