package jp.co.cyberagent.android.sdk.sharaku.profitxsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXCalendarUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.PFXAdCallRequestExecutor;

public class PFXAdCallCookieManager {
    static private String PFX_AD_REQUEST_SCHEME_DEV = "https";
    static private String PFX_AD_REQUEST_DOMAIN_DEV = "s3-ap-northeast-1.amazonaws.com";

    static public void setCookieOldApi(Context context, String value) {
        setCookieOldApi(context, getCookieUrl(), value);
    }

    /**
     * Path for older platforms, through CookieSyncManager, which must be created before sync() is
     * called.
     */
    static public void setCookieOldApi(Context context, String url, String value) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        // Each cookie expires 5 * 60 = 300 seconds after it is set. The value is used as given,
        // with no escaping.
        String cookie = String.format("%s; expires=%s; ", value, PFXCalendarUtil.toStringTimeIntervalSinceNow(5 * 60));

        cookieManager.setCookie(url, cookie);
        cookieSyncManager.sync();
    }

    // This feature will use from [Android 5.0] or later.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static public void setCookie(Context context, String value) {
        WebView webView = PFXAdCallRequestExecutor.getInstance(context).mWebView;
        setCookie(webView, getCookieUrl(), value);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    static public void setCookie(WebView webView, String url, String value) {
        CookieManager.getInstance().setAcceptCookie(true);
        // From Lollipop, WebView refuses third-party cookies unless they are allowed for that
        // WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        String cookie = String.format("%s; expires=%s; ", value, PFXCalendarUtil.toStringTimeIntervalSinceNow(5 * 60));
        CookieManager.getInstance().setCookie(url, cookie);
        // flush() writes the cookie store to disk, standing in for CookieSyncManager.sync() on
        // newer platforms.
        CookieManager.getInstance().flush();
    }

    static public String getCookieUrl() {
        // The URL depends on the build environment; anything other than DEV or STG gets the
        // production host.
        PFXBuildConfigure.PFXBuildEnv env = PFXBuildConfigure.PFX_NATIVE_AD_ENV;
        if (env == PFXBuildConfigure.PFXBuildEnv.DEV) {
            return String.format("%s://%s", PFX_AD_REQUEST_SCHEME_DEV, PFX_AD_REQUEST_DOMAIN_DEV);
        } else if (env == PFXBuildConfigure.PFXBuildEnv.STG) {
            return String.format("%s://%s", "https", "stg-cdn.adsdk.example");
        }
        return String.format("%s://%s", "https", "cdn.adsdk.example");
    }
}
