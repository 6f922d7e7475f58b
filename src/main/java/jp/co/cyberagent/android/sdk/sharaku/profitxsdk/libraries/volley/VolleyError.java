package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

/**
 * A failed request: no connection, a timeout or an HTTP error status (then networkResponse holds
 * the status and body).
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
