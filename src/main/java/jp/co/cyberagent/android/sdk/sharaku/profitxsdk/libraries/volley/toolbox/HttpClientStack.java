package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox;

import android.net.http.AndroidHttpClient;

/**
 * The stack chosen for platforms before API 9. The client only stands for the platform's old HTTP
 * client; requests go over HttpURLConnection.
 */
public class HttpClientStack extends HurlStack {

    protected final AndroidHttpClient mClient;

    public HttpClientStack(AndroidHttpClient client) {
        super(null, null);
        mClient = client;
    }
}
