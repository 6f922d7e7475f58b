package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Cache;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.NetworkResponse;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Request;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.Response;

/**
 * Clears a cache when the queue reaches it, then runs the callback (if any) on the main thread.
 */
public class ClearCacheRequest extends Request<Object> {

    private final Cache mCache;
    private final Runnable mCallback;

    public ClearCacheRequest(Cache cache, Runnable callback) {
        super(Method.GET, null, null);
        mCache = cache;
        mCallback = callback;
    }

    /**
     * Called by the queue: clears the queue's cache and the one given here.
     */
    public void clear(Cache queueCache) {
        if (queueCache != null) {
            queueCache.clear();
        }
        mCache.clear();
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return null;
    }

    @Override
    protected void deliverResponse(Object response) {
        if (mCallback != null) {
            mCallback.run();
        }
    }
}
