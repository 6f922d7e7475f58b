package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils;

import android.webkit.URLUtil;

public class PFXURLUtil {

    public static boolean isHttpOrHttpsUrl(String url) {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
    }
}
