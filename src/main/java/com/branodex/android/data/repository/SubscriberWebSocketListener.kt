/*
 * Bridges OkHttp WebSocket callbacks into an Rx Subscriber. Each text frame is split on newlines,
 * and every line is parsed as LiveVideoStreamData and emitted. A close completes the stream and a
 * failure ends it with an error. Opening, closing and binary frames are only logged.
 */
package com.branodex.android.data.repository

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.extension.log
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import rx.Subscriber
import timber.log.Timber

/**
 * WebSocketのcallback実装
 *
 */
internal class SubscriberWebSocketListener(
    private val subscriber: Subscriber<in LiveVideoStreamResponse>
) : WebSocketListener() {

    override fun onClosed(socket: WebSocket, code: Int, reason: String) {
        Timber.d("onClosed")
        subscriber.onCompleted()
    }

    /**
     * Completion is left to onClosed, which arrives once the close handshake has finished.
     */
    override fun onClosing(socket: WebSocket, code: Int, reason: String) {
        Timber.d("onClosing")
    }

    override fun onFailure(socket: WebSocket, t: Throwable, response: Response?) {
        Timber.d("onFailure")
        subscriber.onError(t ?: Throwable())
    }

    override fun onMessage(socket: WebSocket, text: String) {
        if (isStagingOrQa()) {
            Timber.d("onMessage : $text")
        }
        // 改行区切りのテキストを1行ずつobjectに変換する
        text?.split("\n")?.let { lines ->
            val gson = Gson()
            lines.forEach {
                try {
                    // Gson returns null for an empty line, such as the last piece of "a\nb\n", so
                    // let skips it. A malformed line is logged, and the remaining lines are still
                    // parsed.
                    gson.fromJson(it, LiveVideoStreamResponse.LiveVideoStreamData::class.java)?.let { data ->
                        subscriber.onNext(data)
                    }
                } catch (e: JsonSyntaxException) {
                    e.log()
                }
            }
        }
    }

    override fun onOpen(socket: WebSocket, response: Response) {
        Timber.d("onOpen : $response")
    }

    /**
     * Binary frames are only logged; nothing from them reaches the subscriber.
     */
    override fun onMessage(socket: WebSocket, bytes: ByteString) {
        Timber.d("onByteMessage : $bytes")
    }
}
