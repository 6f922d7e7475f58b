/*
 * Loads an ad-call page in a WebView and turns the page's answer into a JSONArray for a listener.
 * The page reports back by navigating to a URL with the pfx-ad-res: scheme. The client strips that
 * prefix, URL-decodes the rest as UTF-8 and parses it as a JSON array. A decoding failure, a parse
 * failure or a load error with a negative code delivers an empty array instead, so a non-null
 * listener hears back on success and on failure alike.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class PFXWebView extends WebView {

    private static final String PFX_AD_RESPONSE_SCHEME_WITH_COLON = "pfx-ad-res:";

    public interface PFXWebViewAdCallListener {
        void onAdCallResponse(JSONArray jsonArray);
    }

    /**
     * Replaced on each two-argument loadUrl call, so callbacks from an earlier load still in
     * flight reach the newest listener; while it is null every callback is skipped.
     */
    PFXWebViewAdCallListener mListener;

    public PFXWebView(Context context) {
        super(context);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network rather than reuse a cached response.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                Logger.debug(">>>>>>>>PFXWebView shouldOverrideUrlLoading url " + url);
                if (!TextUtils.isEmpty(url) && url.startsWith(PFX_AD_RESPONSE_SCHEME_WITH_COLON)) {
                    try {
                        // Example: "pfx-ad-res:%5B1%2C2%5D" loses its prefix, decodes to "[1,2]"
                        // and parses to a two-element array.
                        String encodedUrl = URLDecoder.decode(url.substring(PFX_AD_RESPONSE_SCHEME_WITH_COLON.length()), "UTF-8");
                        JSONArray jsonArray = new JSONArray(encodedUrl);
                        if (mListener != null) {
                            mListener.onAdCallResponse(jsonArray);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onAdCallResponse(new JSONArray());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onAdCallResponse(new JSONArray());
                        }
                    }
                    // Returning true stops the WebView from navigating to the custom-scheme URL;
                    // any other URL returns false and loads normally.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // WebViewClient's ERROR_* codes are negative, and only they reach the listener,
                // always as an empty array.
                if (errorCode < 0) {
                    Logger.error("PFXWebView#onReceivedError " + errorCode + " " + failingUrl);
                    if (mListener != null) {
                        mListener.onAdCallResponse(new JSONArray());
                    }
                }
            }
        });
    }

    public void loadUrl(String url, PFXWebViewAdCallListener listener) {
        // Set before the load starts so this load's callbacks see the new listener.
        mListener = listener;
        loadUrl(url);
    }

}
