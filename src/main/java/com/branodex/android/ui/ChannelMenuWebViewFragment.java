/*
 * Fragment that shows a web page in a WebView, for a URL passed in its arguments. The host
 * activity must implement ChannelMenuWebViewListener. Once the view is inflated, initWebView
 * applies the settings, loads the page and installs two clients that route navigation: gnaction
 * links become listener calls, http and https links are reloaded through loadUrlWithHeaders, and
 * other schemes are handed to an ACTION_VIEW intent. Https requests to hosts ending in
 * .newsapp.example carry extra headers, including the stored auth token. The WebView is paused,
 * resumed and destroyed along with the fragment.
 */
package com.branodex.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.branodex.android.R;
import com.branodex.android.data.util.NetworkUtil;
import com.branodex.android.util.BuildUtil;
import com.branodex.android.util.PrefUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ChannelMenuWebViewFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the page URL and from which initWebView reads it
     * back.
     */
    public static String ARG_KEY_URL = "url";
    /**
     * Set in onAttach to the host activity, and null before that; onAttach throws if the activity
     * does not implement the interface.
     */
    private ChannelMenuWebViewListener listener;

    /**
     * Stays null when inflation fails in onCreateView, which is why initWebView and the lifecycle
     * methods check it before use.
     */
    WebView webView;
    /**
     * Built lazily by getExtraHeaders and then reused for every later load that carries headers.
     */
    private Map extraHeaders;

    /**
     * Static bridge that the WebViewClient in initWebView uses to reach the private
     * loadUrlWithHeaders.
     */
    static void loadUrlFor(ChannelMenuWebViewFragment channelMenuWebViewFragment, WebView view, String url) {
        channelMenuWebViewFragment.loadUrlWithHeaders(view, url);
    }

    /**
     * Static bridge that the anonymous clients use to read the private listener; it returns null
     * before onAttach.
     */
    static ChannelMenuWebViewListener getListener(ChannelMenuWebViewFragment channelMenuWebViewFragment) {
        return channelMenuWebViewFragment.listener;
    }

    public interface ChannelMenuWebViewListener {

        void onBackRequested();

        void onReceivedTitle(String title);

        void showActionBar();

        void hideActionBar();

        void onPutFortuneProfile();
    }

    /**
     * The map is built on the first call and cached, so the auth token is read from preferences
     * only once. If the fragment is not attached at that moment, the token header is left out for
     * the rest of this instance's life, while the device, OS-level and app-version headers are
     * always present.
     */
    private Map getExtraHeaders() {
        if (extraHeaders == null) {
            extraHeaders = new HashMap();
            if (getActivity() != null && isAdded()) {
                extraHeaders.put("Branodex-Auth-Token",
                        PrefUtil.getString(getActivity(), UserPreferenceConstants.AUTH_TOKEN, ""));
            }
            extraHeaders.put("x-app-device",
                    "android");
            extraHeaders.put("x-os-version",
                    String.valueOf(Build.VERSION.SDK_INT));
            extraHeaders.put("x-app-version",
                    "7.29.1");
        }
        return extraHeaders;

    }

    /**
     * Headers, including the auth token, go only to https URLs on hosts ending in ".newsapp.example".
     * Other hosts, other schemes, and URLs with no host, load without them. The bare "newsapp.example" does not match
     * because the suffix starts with a dot. URI.create throws IllegalArgumentException on a
     * malformed URL.
     */
    private void loadUrlWithHeaders(WebView webView, String url) {
        URI parsed = URI.create(url);
        String host = parsed.getHost();
        if ("https".equalsIgnoreCase(parsed.getScheme()) && host != null && host.endsWith(".newsapp.example")) {
            webView.loadUrl(url, getExtraHeaders());
        } else {
            webView.loadUrl(url);
        }
    }

    public ChannelMenuWebViewFragment() {
    }

    /**
     * initWebView reads the URL from the arguments set here.
     */
    public static ChannelMenuWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY_URL, url);

        ChannelMenuWebViewFragment instance = new ChannelMenuWebViewFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Steps back one history entry; false means the WebView had no history and did not consume the
     * back action.
     */
    public boolean goBackWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {

        // Stops any load still in progress before the settings and a new load are applied again.
        if (webView != null) {
            webView.stopLoading();
        }

        String url = getArguments().getString(ARG_KEY_URL);
        // Returns without loading when there is no URL argument, or when inflation failed and
        // there is no WebView.
        if (url == null || webView == null) return;

        final WebSettings settings = webView.getSettings();
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(NetworkUtil.createUserAgent(settings, false));
        loadUrlWithHeaders(webView, url);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Copies the finished page's title into the activity title; this is skipped once
                // the fragment is detached and getActivity() is null.
                if (getActivity() != null) {
                    getActivity().setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load, so a page with a certificate error
                // is not shown; the error is only logged here.
                super.onReceivedSslError(view, handler, error);
                Timber.e(new IllegalArgumentException(
                        "Failed to render webview due to a SSL error"), "SSL error: %s.", error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Watches requests without changing them: a POST or PUT to the profile endpoint of
                // the current build environment triggers onPutFortuneProfile, and the super result
                // (null) lets the WebView load the request normally. WebView calls this off the
                // main thread, so the listener runs there too.
                String fortuneUserProfileApiUrl;
                if (BuildUtil.isStagingOrQa()) {
                    fortuneUserProfileApiUrl = "https://fortune-api-st.newsapp.example/v1/users/profile";
                } else {
                    fortuneUserProfileApiUrl = "https://fortune-api.newsapp.example/v1/users/profile";
                }
                String url = request.getUrl().toString();
                String method = request.getMethod();
                // The match is an exact string comparison, so the same URL with a query string or
                // a trailing slash triggers no callback.
                if (url.equals(fortuneUserProfileApiUrl)
                        && (method.equals("POST") || method.equals("PUT"))) {
                    getListener(ChannelMenuWebViewFragment.this).onPutFortuneProfile();
                }

                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // Returning true tells the WebView that this code has handled the navigation;
                // returning false lets the WebView load the URL itself.
                Uri uri = request.getUrl();
                String url = uri.toString();
                // gnaction links are handled here only while a listener is attached; without one
                // they fall through to the generic ACTION_VIEW branch below.
                if ("gnaction".equals(uri.getScheme()) && getListener(ChannelMenuWebViewFragment.this) != null) {
                    String host = uri.getHost();
                    if ("view.close".equals(host)) {
                        // view.close and any unrecognised gnaction host both end in
                        // onBackRequested; exceptions thrown by the listener are logged, and the
                        // link is still reported as handled.
                        try {
                            getListener(ChannelMenuWebViewFragment.this).onBackRequested();
                        } catch (Exception e) {
                            Timber.e(e, "Failed to override url: url=%s", url);
                        }
                        return true;
                    } else if ("navigationbar.open".equals(host)) {
                        getListener(ChannelMenuWebViewFragment.this).showActionBar();
                        return true;
                    } else if ("navigationbar.close".equals(host)) {
                        getListener(ChannelMenuWebViewFragment.this).hideActionBar();
                        return true;
                    } else if ("open-browser".equals(host)) {
                        // Everything after the first 24 characters of the link is taken as the URL
                        // to open outside the app. When the fragment is not added, no activity is
                        // started and the method falls through to return false.
                        String targetUrl = url.substring(24);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
                        if (isAdded()) {
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Timber.e(e, "Do not resolve Activity. targetUrl=%s", targetUrl);
                            }
                            return true;
                        }
                    } else {
                        try {
                            getListener(ChannelMenuWebViewFragment.this).onBackRequested();
                        } catch (Exception e) {
                            Timber.e(e, "Failed to override url: url=%s", url);
                        }
                        return true;
                    }
                } else if ("http".equals(uri.getScheme())
                        || "https".equals(uri.getScheme())) {
                    // http and https links are reloaded through loadUrlWithHeaders, so the headers
                    // are attached again when the new host qualifies; returning true cancels the
                    // WebView's own load, which would carry no headers.
                    loadUrlFor(ChannelMenuWebViewFragment.this, view, url);
                    return true;
                } else {
                    // Any other scheme is offered to the system; an intent that no activity can
                    // handle is only logged, and a detached fragment falls through to false.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (isAdded()) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Timber.e(e, "Do not resolve Activity. targetUrl=%s", url);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles reach the listener only while one is attached.
                if (getListener(ChannelMenuWebViewFragment.this) != null) {
                    getListener(ChannelMenuWebViewFragment.this).onReceivedTitle(title);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement ChannelMenuWebViewListener fails with
        // IllegalArgumentException.
        if (activity instanceof ChannelMenuWebViewListener) {
            listener = (ChannelMenuWebViewListener) activity;
        } else {
            throw new IllegalArgumentException(activity + " must implement " + ChannelMenuWebViewListener.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // If inflating the layout throws, a toast is shown, the activity is finished and an empty
        // placeholder view is returned, leaving webView null.
        try {
            view = inflater.inflate(R.layout.fragment_channel_menu_webview, container, false);
        } catch (RuntimeException e) {
            Toast.makeText(getActivity(), R.string.error_inflating_webview, Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return new View(getActivity());
        }
        webView = (WebView) view.findViewById(R.id.webview);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's resources; it must not be used after this call.
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Passes the fragment's pause on to the WebView; onResume below undoes it.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has assigned webView, so initWebView sees either the
        // inflated WebView or null.
        initWebView();
    }

}
