/*
 * WebView ad layout that picks its page URL from the build environment and loads it into the
 * inherited WebView. In STG and PRD the tag id is inserted into the path; in DEV a fixed path is
 * used and the tag id is ignored.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.text.MessageFormat;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;

/**
 * リスティング広告用 WebView表示レイアウト
 */
public class PFXNativeAdWebView extends PFXAdWebView {

    private static String PFX_AD_REQUEST_SCHEME_DEV = "https";
    private static String PFX_AD_REQUEST_DOMAIN_DEV = "s3-ap-northeast-1.amazonaws.com";
    private static String PFX_AD_REQUEST_PATH_DEV = "sample-bucket/dev_user/tags/NNNNN/webview/pfx.html";

    private static String PFX_AD_REQUEST_PATH_STG = "tags/%s/pfx_webview.html";

    private static String PFX_AD_REQUEST_PATH_PRD = "tags/%s/pfx_webview.html" ;


    /**
     * An empty tagId is logged but still stored, and load then uses it as given.
     */
    public PFXNativeAdWebView(Context context, final String tagId) {
        super(context, null);
        if (TextUtils.isEmpty(tagId)) {
            Logger.error(MessageFormat.format("tagIdが不正です。（tagId={0}）", tagId));
        }
        mTagId = tagId;
    }

    /**
     * Relies on PFXAdWebView to read the tag id from the profitx_tagid attribute.
     */
    public PFXNativeAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load() {
        mAdWebView.loadUrl(getAdCallRequestEndPoint(mTagId));
    }

    public void load(PFXAdWebViewListener listener) {
        // Set before loading, so the listener receives the rendered and error callbacks for this
        // page.
        mListener = listener;
        load();
    }

    private static String getAdCallRequestEndPoint(String tagId) {
        Logger.debug( "PFXNativeAdWebView#getAdCallRequestEndPoint(String) tagId:" + tagId);
        if (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.DEV) {
            // The DEV path is a constant, so every tag id gets the same page.
            return String.format("%s://%s/%s", PFX_AD_REQUEST_SCHEME_DEV, PFX_AD_REQUEST_DOMAIN_DEV, PFX_AD_REQUEST_PATH_DEV);
        } else if (PFXBuildConfigure.PFX_NATIVE_AD_ENV == PFXBuildConfigure.PFXBuildEnv.STG) {
            return String.format("%s://%s/%s", "https", "stg-cdn.adsdk.example", String.format(PFX_AD_REQUEST_PATH_STG, tagId));
        }

        return String.format("%s://%s/%s", "https", "cdn.adsdk.example", String.format(PFX_AD_REQUEST_PATH_PRD, tagId));
    }
}
