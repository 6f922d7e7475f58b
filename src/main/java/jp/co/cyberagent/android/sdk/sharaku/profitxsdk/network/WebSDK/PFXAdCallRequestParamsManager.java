/*
 * Gathers three groups of ad-call parameters asynchronously, then stores each group's query string
 * as a cookie for the given URL. The fetch runs through PFXBidRequestParams, and the cookie writes
 * happen in its success callback, moved onto the main thread.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.PFXAdCallCookieManager;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest.PFXBidRequestParams;

public class PFXAdCallRequestParamsManager {

    /**
     * Returns before any cookie is written. The webView, context and url are captured and used
     * later, when the parameter callback fires, so they must still be valid then.
     */
    public static void setCookieAdRequestParams(final Context context, final WebView webView, final String url) {
        PFXBidRequestParams.setCookieForAdCallParams(context, new PFXBidRequestParams.PFXBidRequestParamsListener() {
            @Override
            public void onSuccess(final HashMapEX primaryParams, final HashMapEX secondaryParams, final HashMapEX tertiaryParams) {
                // Android expects WebView calls on the main thread, so the writes are posted there
                // rather than run on the callback's thread.
                PFXThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // API 21+ sets cookies through the WebView; older versions go through the Context
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Writes run in a fixed order, primary, then secondary, then tertiary,
                            // all against the same url.
                            PFXAdCallCookieManager.setCookie(webView, url, primaryParams.getQuery(true));
                            PFXAdCallCookieManager.setCookie(webView, url, secondaryParams.getQuery(true));
                            PFXAdCallCookieManager.setCookie(webView, url, tertiaryParams.getQuery(true));
                        } else {
                            PFXAdCallCookieManager.setCookieOldApi(context, url, primaryParams.getQuery(true));
                            PFXAdCallCookieManager.setCookieOldApi(context, url, secondaryParams.getQuery(true));
                            PFXAdCallCookieManager.setCookieOldApi(context, url, tertiaryParams.getQuery(true));
                        }
                    }
                });
            }
        });
    }
}
