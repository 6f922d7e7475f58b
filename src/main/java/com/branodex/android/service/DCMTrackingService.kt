/*
 * Loads a tracking tag from an intent extra as HTML into a WebView that is never added to a
 * layout; intents without the tag are dropped.
 */
package com.branodex.android.service

import android.app.IntentService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

/**
 * DCMのトラッキング用サービス
 */
class DCMTrackingService : IntentService(DCMTrackingService::class.java.name) {
    companion object {
        const val KEY_TRACKING_TAG = "key_tracking_tag"
    }

    override fun onHandleIntent(intent: Intent?) {
        intent ?: return

        val trackingTag = intent.getStringExtra(KEY_TRACKING_TAG) ?: return
        // onHandleIntent runs on a worker thread, so the WebView is built on the main looper.
        Handler(Looper.getMainLooper()).post {
            // トラッキングタグを画面に表示しないWebViewで読み込む
            WebView(this@DCMTrackingService).loadData(trackingTag, "text/html", "UTF-8")
        }
    }
}
