package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common;

import android.graphics.Bitmap;
import android.util.LruCache;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.volley.toolbox.ImageLoader;

/**
 * In-memory bitmap cache for the image loader, sized to one eighth of the heap.
 */
public class PFXBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public PFXBitmapCache() {
        super((int) Math.max(1, Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
