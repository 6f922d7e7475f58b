package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import java.io.File;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBitmapCache;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXDeviceUtil;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.RequestQueue;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.VolleyError;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.BasicNetwork;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ClearCacheRequest;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.DiskBasedCache;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.HttpClientStack;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.HttpStack;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.HurlStack;
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Container for the application wide Volley request queue and image loader,
 * both lazily initialized.
 */
public class PFXNetworking {

    /**
     * Minimum disk cache size (4 MB).
     */
    private static final int CACHE_MIN_SIZE = 4 * 1024 * 1024;

    /**
     * Name of the Volley disk cache directory.
     */
    private static final String DEFAULT_CACHE_DIR = "pfx-volley-cache";

    /**
     * Returns the shared instance.
     *
     * @return : PFXNetworking
     */
    public static PFXNetworking getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * User Agent is some thing like this
     * "Dalvik/2.1.0 (Linux; U; Android 6.0.1; Android SDK built for x86_64 Build/MASTER)".
     * On the main thread it is taken from a WebView (the most costly call
     * with respect to time taken). <p> Otherwise it is taken from
     * getProperty("http.agent"), which is cheap and can be made from either the
     * main or background thread
     */
    private String mUserAgent;

    /**
     * Request queue global instance.
     */
    private volatile RequestQueue mRequestQueue;

    /**
     * Image loader global instance.
     */
    private volatile ImageLoader mImageLoader;

    /**
     * Return the App Wide Request Queue. Will initialize the Request Queue only
     * if it null
     *
     * @param context Application context is highly recommended or it may
     *                cause memory leaks.
     * @return : RequestQueue
     */
    public RequestQueue getRequestQueue(Context context) {
        // Read the field once into a local so the null check and the returned value use the same
        // reference. The second check inside the lock stops two threads from each building a
        // queue.
        RequestQueue requestQueue = mRequestQueue;
        if (requestQueue == null) {
            synchronized (PFXNetworking.class) {
                requestQueue = mRequestQueue;
                if (requestQueue == null) {
                    // The stack passed here is never null, so the fallback stack selection in
                    // newRequestQueue is not used from this call.
                    requestQueue = newRequestQueue(context,
                            new PFXHurlStack(getUserAgent(context)));
                    // The image loader is created under the same lock so it is bound to this
                    // queue.
                    mImageLoader = new ImageLoader(requestQueue,
                            new PFXBitmapCache());
                    // The queue is started only once, when it is first created.
                    requestQueue.start();
                    mRequestQueue = requestQueue;
                }
            }
        }

        // Clean the cache
        final ClearCacheRequest clearCache = new ClearCacheRequest(new DiskBasedCache(
                getPfxVolleyCacheDir(context)), null);
        // This runs on every call, not only on first creation, so each call queues a wipe of the
        // pfx-volley-cache directory. No completion callback is given.
        requestQueue.add(clearCache);
        return requestQueue;
    }

    /**
     * Volley newRequestQueue method
     *
     * @param context   : Context
     * @param httpStack : HttpStack
     * @return : RequestQueue
     */
    private RequestQueue newRequestQueue(Context context, HttpStack httpStack) {
        // The fallback applies only when no stack is supplied: HurlStack on API 9 and later,
        // HttpClientStack below that.
        if (httpStack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                httpStack = new HurlStack();
            } else {
                // Kept as the user agent if the package lookup below fails.
                String userAgent = "pfx-volley/0";
                try {
                    String packageName = context.getPackageName();
                    PackageInfo info = context.getPackageManager()
                            .getPackageInfo(packageName, 0);
                    userAgent = packageName + "/" + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }

                httpStack = new HttpClientStack(
                        AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(httpStack);

        // This uses the same directory as the clear-cache request in getRequestQueue, so that
        // request empties this cache. The size from PFXDeviceUtil is narrowed to int.
        return new RequestQueue(new DiskBasedCache(getPfxVolleyCacheDir(context),
                (int) PFXDeviceUtil.diskCacheSizeBytes(
                        getPfxVolleyCacheDir(context), CACHE_MIN_SIZE)), network);
    }

    /**
     * Return the App Wide ImageLoader. Will initialize if ImageLoader is null
     *
     * @param context Application context is highly recommended or it may
     *                cause memory leaks.
     * @return : ImageLoader
     */
    public ImageLoader getImageLoader(Context context) {
        // When there is no queue, getRequestQueue builds both the queue and the loader, and also
        // queues a cache wipe. The else branch only rebuilds a missing loader on the current
        // queue.
        if (mRequestQueue == null) {
            getRequestQueue(context);
        } else if (mImageLoader == null) {
            synchronized (PFXNetworking.class) {
                if (mImageLoader == null && mRequestQueue != null) {
                    mImageLoader = new ImageLoader(mRequestQueue, new PFXBitmapCache());
                }
            }
        }
        return mImageLoader;
    }

    /**
     * Get the Cache Directory for Request
     *
     * @param context : Context
     * @return file (Cache file)
     */
    public File getPfxVolleyCacheDir(Context context) {
        // Gives <cacheDir>/pfx-volley-cache. The directory is not created here.
        return new File(context.getCacheDir().getPath() + File.separator
                + DEFAULT_CACHE_DIR);
    }


    /**
     * Returns the user agent of the device
     *
     * @param context
     * @return String (UserAgent)
     */
    private String getUserAgent(Context context) {
        // Same double-checked pattern as the request queue. The value is computed once and then
        // reused for all later calls, whatever thread they come from.
        String userAgent = mUserAgent;
        if (userAgent == null) {
            synchronized (PFXNetworking.class) {
                userAgent = mUserAgent;
                if (userAgent == null) {
                    // The first caller's thread decides the source: the WebView string on the main
                    // thread, the http.agent property otherwise.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // A WebView may only be created on the main thread
                        userAgent = new WebView(context).getSettings()
                                .getUserAgentString();
                    } else {
                        userAgent = System.getProperty("http.agent");
                    }
                    mUserAgent = userAgent;
                }
            }
        }
        return userAgent;
    }

    /**
     * Response error's parse Method
     */
    public String errMessage(VolleyError error) {
        // Returns "no error message" when there is no response body. Returns "" when the body is
        // not JSON or has no error.message.
        String errMessage = "";
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The bytes are decoded with the platform default charset.
                JSONObject json = new JSONObject(new String(error.networkResponse.data));
                JSONObject objectError = json.optJSONObject("error");
                if (objectError != null) {
                    errMessage = objectError.optString("message", "");
                }
            } catch (JSONException je) {
                errMessage = "";
            }
            return errMessage;
        }
        return "no error message";
    }

    /**
     * On finish.
     */
    public void onFinish() {
        // The queue is stopped and its reference dropped. mImageLoader is kept,
        // so the next getRequestQueue builds and starts a new queue and replaces the loader.
        synchronized (PFXNetworking.class) {
            if (mRequestQueue != null) {
                mRequestQueue.stop();
            }
            mRequestQueue = null;
        }
    }

    /**
     * Holder class for Singleton instance
     */
    private static class InstanceHolder {

        /**
         * PFXNetworking
         */
        private static final PFXNetworking sInstance = new PFXNetworking();
    }
}
