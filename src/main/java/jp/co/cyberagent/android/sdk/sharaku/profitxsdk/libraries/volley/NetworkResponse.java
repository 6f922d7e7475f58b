package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

import java.util.Map;

/**
 * Status, body and headers of an HTTP response.
 */
public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
