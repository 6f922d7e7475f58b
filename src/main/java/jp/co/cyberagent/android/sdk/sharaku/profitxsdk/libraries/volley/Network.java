package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

/**
 * Performs a request over the wire.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
