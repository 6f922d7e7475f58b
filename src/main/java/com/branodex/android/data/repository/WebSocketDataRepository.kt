/*
 * Streams live data over a WebSocket for one article. The environment is chosen with
 * isStagingOrQa, and the wss URL is built from its host, the article id and a detail or list path.
 * The socket opens inside Observable.create, so every subscription opens its own socket and
 * resolves the Lazy OkHttpClient. SubscriberWebSocketListener feeds frames to the subscriber, and
 * unsubscribing closes the socket through CloseSocketAction.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.WebSocketRepository
import com.branodex.android.entity.LiveVideoStreamResponse
import dagger.Lazy
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * 配信をWebSocketで取得するRepository実装
 *
 */
class WebSocketDataRepository @Inject constructor(
        val context: Context,
        val baseOkHttpClient: Lazy<OkHttpClient>
): WebSocketRepository {
    /**
     * Each constant pairs an environment name with a host, and the base URL is the wss scheme
     * followed by that host.
     */
    private enum class LiveApiEnviroment(private val envName: String, private val host: String) {
        RELEASE("release","live-api.app.example"),
        STAGING("staging", "live-api-st.app.example"),
        DEVELOP("dev", "live-api-st.app.example"),
        UNKNOWN("unknown","live-api-st.app.example")
        ;

        private val scheme: String = "wss://"
        private val baseUrl: String = "$scheme$host"

        companion object {
            /**
             * Matches on envName rather than the constant name, and falls back to UNKNOWN when
             * nothing matches.
             */
            fun envValueOf(env: String): LiveApiEnviroment {
                values().forEach {
                    if (it.getName() == env) {
                        return it
                    }
                }
                return UNKNOWN
            }
        }

        fun getBaseUrl(): String = baseUrl
        fun getName(): String = envName
    }

    override fun liveDetail(articleId: Long): Observable<LiveVideoStreamResponse> {
            val env = if (isStagingOrQa()) {
                LiveApiEnviroment.STAGING
            } else {
                LiveApiEnviroment.RELEASE
            }
            // For example, articleId 42 gives the base URL followed by /websocket/lives/42/detail;
            // liveList differs only in ending with /list.
            val url = "${env.getBaseUrl()}/websocket/lives/$articleId/detail"
            return openWebSocket(url)
    }

    override fun liveList(articleId: Long): Observable<LiveVideoStreamResponse> {
        val env = if (isStagingOrQa()) {
            LiveApiEnviroment.STAGING
        } else {
            LiveApiEnviroment.RELEASE
        }
        val url = "${env.getBaseUrl()}/websocket/lives/$articleId/list"
        return openWebSocket(url)
    }

    private fun openWebSocket(url: String): Observable<LiveVideoStreamResponse> {
        return Observable.create<LiveVideoStreamResponse> { subscriber ->
            val request = Request.Builder().url(url).build()
            Timber.d("onOpening:$url")
            val socket = baseOkHttpClient.get().newWebSocket(request, SubscriberWebSocketListener(subscriber))
            // Tying the close action to the subscriber means unsubscribing closes the socket; if
            // the subscriber is already unsubscribed, Rx runs the action at once.
            subscriber.add(Subscriptions.create(CloseSocketAction(socket)))
        }
    }

    companion object {
        /**
         * Shared by all instances and read by CloseSocketAction at close time, so changing it
         * affects every socket closed afterwards; 1001 is the standard WebSocket going-away code.
         */
        var closeCode = 1001
    }
}
