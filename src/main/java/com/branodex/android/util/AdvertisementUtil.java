package com.branodex.android.util;

public class AdvertisementUtil {

    public static String getUrlWithClickId(String url, String _click_id) {
        if (_click_id == null || _click_id.isEmpty())
            return url;

        return url.replace("{CLICK_ID}", _click_id);
    }
}
