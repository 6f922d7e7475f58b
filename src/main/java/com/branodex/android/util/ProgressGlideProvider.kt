package com.branodex.android.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loads Glide's URLs through the app's OkHttp client and reports each download's progress to the
 * listener added for its URL: (percent, finished).
 */
@Singleton
class ProgressGlideProvider @Inject constructor(context: Context, baseOkHttpClient: OkHttpClient) {

    private val listeners = ConcurrentHashMap<String, (Int, Boolean) -> Unit>()

    private val client: OkHttpClient = baseOkHttpClient.newBuilder()
        .addNetworkInterceptor { chain ->
            val request = chain.request()
            val response = chain.proceed(request)
            response.newBuilder().body(ProgressResponseBody(request.url.toString(), response.body!!)).build()
        }
        .build()

    init {
        Glide.get(context.applicationContext).registry
            .replace(GlideUrl::class.java, InputStream::class.java, UrlLoaderFactory(client))
    }

    fun addProgressListener(url: String, listener: (progress: Int, finished: Boolean) -> Unit) {
        listeners[url] = listener
    }

    private fun notifyProgress(url: String, bytesRead: Long, contentLength: Long, done: Boolean) {
        val listener = listeners[url] ?: return
        if (done) {
            listeners.remove(url)
            listener(100, true)
        } else if (contentLength > 0) {
            listener((bytesRead * 100 / contentLength).toInt(), false)
        }
    }

    private inner class ProgressResponseBody(private val url: String, private val body: ResponseBody) : ResponseBody() {
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var total = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    if (read != -1L) total += read
                    notifyProgress(url, total, body.contentLength(), read == -1L)
                    return read
                }
            }.buffer()
        }

        override fun contentType() = body.contentType()
        override fun contentLength() = body.contentLength()
        override fun source(): BufferedSource = source
    }

    private class UrlLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = UrlLoader(client)
        override fun teardown() = Unit
    }

    private class UrlLoader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(model, UrlFetcher(client, model))

        override fun handles(model: GlideUrl) = true
    }

    private class UrlFetcher(private val client: OkHttpClient, private val url: GlideUrl) : DataFetcher<InputStream> {
        private var call: Call? = null
        private var body: ResponseBody? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val builder = Request.Builder().url(url.toStringUrl())
            url.headers.forEach { (name, value) -> builder.addHeader(name, value) }
            try {
                val response = client.newCall(builder.build()).also { call = it }.execute()
                val responseBody = response.body
                body = responseBody
                if (!response.isSuccessful || responseBody == null) {
                    callback.onLoadFailed(HttpException(response.message, response.code))
                } else {
                    callback.onDataReady(responseBody.byteStream())
                }
            } catch (e: IOException) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            body?.close()
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
