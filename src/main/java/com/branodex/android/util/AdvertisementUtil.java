/*
 * Fills a click ID into advertisement URL templates.
 */
package com.branodex.android.util;

public class AdvertisementUtil {

    public static String getUrlWithClickId(String url, String clickId) {
        // A null or empty clickId returns url unchanged. Otherwise every "{CLICK_ID}" is replaced,
        // so "a={CLICK_ID}" with "42" gives "a=42".
        if (clickId == null || clickId.isEmpty())
            return url;

        return url.replace("{CLICK_ID}", clickId);
    }
}
