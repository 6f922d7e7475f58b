package com.branodex.ads.sdk.android.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.media3.datasource.cache.SimpleCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@SuppressLint("ViewConstructor", "DiscouragedApi")
internal class BranodexVideoAdView(context: Context) : View(context) {


    private suspend fun awaitLayoutSize(): Pair<Int, Int> {
        layoutJob?.join()
        return Pair(this.width, this.height)
    }

    private suspend fun fetchLifecycle(): Lifecycle? {
        return ViewTreeLifecycleOwner.get(this)?.lifecycle
    }

    private suspend fun notifyVolumeChanged(volume: Float) {
        videoAdListener?.onVolumeChanged(volume)
    }

    private suspend fun downloadBitmap(url: String, view: View, scope: CoroutineScope): Bitmap {
        // Serve from the in-memory cache when the bitmap was already downloaded
        bitmapCache.get(url)?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .build()
            val call = OkHttpClient().newCall(request)
            val callback = BitmapDownloadCallback(continuation, view, scope, url)
            continuation.invokeOnCancellation { call.cancel() }
            FirebasePerfOkHttpClient.enqueue(call, callback)
        }
    }

    private class BitmapDownloadCallback(
        private val continuation: CancellableContinuation<Bitmap>,
        private val view: View,
        private val scope: CoroutineScope,
        private val url: String
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val result = runCatching {
                val body = response.body!!
                // A buffered copy of the body, used for the second decoding pass
                val peekedBody = response.peekBody(Long.MAX_VALUE)
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // First pass reads only the image bounds
                BitmapFactory.decodeStream(body.byteStream(), null, options)
                val widthPixels = view.context.resources.displayMetrics.widthPixels
                val outHeight = options.outHeight
                val outWidth = options.outWidth
                // Downsample relative to the screen width
                val scale = (outHeight / (widthPixels * outHeight / outWidth)).coerceAtMost(outWidth / widthPixels)
                options.apply {
                    inJustDecodeBounds = false
                    inSampleSize = scale
                }
                BitmapFactory.decodeStream(peekedBody.byteStream(), null, options)!!
            }
            result.onSuccess {
                scope.launch { bitmapCache.put(url, it) }
                continuation.resume(it)
            }
            result.onFailure { continuation.resumeWithException(it) }
        }
    }


    suspend fun getBitmap(url: String): Pair<Pair<Int, Int>, Bitmap> {
        return coroutineScope {
            val size = async { awaitLayoutSize() }
            val bitmap = async { downloadBitmap(url, this@BranodexVideoAdView, this) }
            Pair(size.await(), bitmap.await())
        }
    }

    companion object {
        private val cacheMutex = Mutex()

        private val bitmapCache = BitmapCache(1024 * 1024 / 8)

        private class BitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
            override fun sizeOf(key: String?, value: Bitmap?): Int {
                return value?.run {
                    byteCount / 1024
                } ?: super.sizeOf(key, value)
            }
        }

        suspend fun clearDiskCache(cache: SimpleCache) {
            cacheMutex.withLock {
                cache.keys.forEach { cache.removeResource(it) }
            }
        }

        fun clearMemoryCache() {
            bitmapCache.snapshot().keys.forEach {
                bitmapCache.remove(it)
            }
        }
    }
}
