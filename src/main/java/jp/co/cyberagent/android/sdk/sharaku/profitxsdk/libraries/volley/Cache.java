package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley;

/**
 * Response cache of a request queue.
 */
public interface Cache {

    void initialize();

    void clear();
}
