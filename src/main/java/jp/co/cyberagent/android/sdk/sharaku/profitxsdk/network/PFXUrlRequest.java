package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.Logger;

/**
 * Fire-and-forget GET of a tracking URL on the SDK's sub thread. Only http and https URLs are
 * sent; the response is read and dropped.
 */
public class PFXUrlRequest {

    private static final int TIMEOUT_MILLIS = 10000;

    public static void request(final Context context, final String url) {
        if (TextUtils.isEmpty(url) || !PFXURLUtil.isHttpOrHttpsUrl(url)) {
            return;
        }
        PFXThreadUtil.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    int status = connection.getResponseCode();
                    Logger.debug("PFXUrlRequest " + status + " " + url);
                } catch (Exception e) {
                    Logger.error("PFXUrlRequest failed " + url + " " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
