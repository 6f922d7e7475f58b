/*
 * Turns a push payload Bundle into a posted notification that opens MainActivity on the deep-link
 * URL. The constructor reads the payload fields and init picks one of two channel profiles from
 * the URL; execute then creates the channel if absent, posts a group summary and then the
 * notification itself. Building the notification downloads the large icon on the calling thread,
 * and any failure there just leaves the icon out. Notification ids and the PendingIntent request
 * code come from hashCode of the push id and group key, so a repeated push id replaces its earlier
 * notification.
 */
package com.branodex.android.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.android.R
import com.branodex.android.activity.MainActivity
import com.branodex.android.extension.toJsonString

import java.util.concurrent.TimeUnit

import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

/**
 * プッシュ通知によるディープリンクの処理を担うクラス
 *
 * @param context コンテキスト
 * @param bundle 通知の情報
 */
class DeepLinkNotification(
    private val context: Context,
    private val bundle: Bundle
) {
    companion object {
        const val ARG_KEY_PUSH_ID = "push_id"
        const val ARG_KEY_DEEPLINK_URL = "deeplink_url"
        const val ARG_KEY_PAYLOAD = "deeplink_payload"
    }

    /**
     * A missing id becomes the empty string; its hashCode is both the notification id and the
     * PendingIntent request code, so pushes with the same id share both.
     */
    private val pushId: String = bundle.getString(ARG_KEY_PUSH_ID, "")

    /** deeplinkのURL */
    private val deepLinkUrl: String = bundle.getString(ARG_KEY_DEEPLINK_URL, "")

    /** 通知タイトル */
    private val title = bundle.getString("title", "")

    /** 通知画像のURL */
    private val imageUrl = bundle.getString("image_url", "")

    /** 通知音の有効化 */
    private val sound: Boolean = bundle.getString("sound")?.toBoolean() ?: false

    /** 通知のバイブレーション有効化 */
    private val vibrate: Boolean = bundle.getString("vibrate")?.toBoolean() ?: false

    /** 通知領域に表示する本文 */
    private val body by lazy { bundle.getString("body", "") }

    /** 通知チャンネルID */
    private val notificationChannelId: String

    /** 通知チャンネルの表示名 */
    private val notificationChannelName: String

    /** 通知プライオリティ */
    private val notificationChannelImportance: Int

    /** 通知グルーピングのキー */
    private val notificationGroup: String

    /** 通知色 */
    private val notificationChannelColor: Int

    /** 通知タイムアウト */
    private val notificationTimeout: Long

    init {
        if (deepLinkUrl.startsWith("branodex://morning")) {
            notificationChannelId = "morning"
            notificationChannelName = "朝刊通知"
            notificationChannelImportance =
                NotificationManager.IMPORTANCE_LOW
            notificationGroup = "morning_group"
            notificationChannelColor = Color.rgb(28, 148, 204)
            notificationTimeout = TimeUnit.HOURS.toMillis(72)
        } else {
            notificationChannelId = "deeplink_v2"
            notificationChannelName = "速報通知"
            notificationChannelImportance =
                NotificationManager.IMPORTANCE_MAX
            notificationGroup = "deeplink_group_v2"
            notificationChannelColor = Color.rgb(229, 24, 19)
            notificationTimeout = TimeUnit.HOURS.toMillis(12)
        }
    }

    // 通知のデフォルト値
    private fun computeNotificationDefaults(): Int {
        // Lights are always set; sound and vibrate are added only when their payload strings equal
        // true ignoring case, e.g. sound "true" with vibrate absent gives DEFAULT_LIGHTS or
        // DEFAULT_SOUND.
        var defaultFlag: Int =
            NotificationCompat.DEFAULT_LIGHTS
        if (sound) {
            defaultFlag = defaultFlag or NotificationCompat.DEFAULT_SOUND
        }
        if (vibrate) {
            defaultFlag = defaultFlag or NotificationCompat.DEFAULT_VIBRATE
        }
        return defaultFlag
    }

    private fun createChannelIfNeeded(notificationManager: NotificationManager) {
        // Returning early leaves the first push's sound and vibrate choices on the channel; later
        // pushes change only the notification defaults.
        if (notificationManager.getNotificationChannel(notificationChannelId) != null) return
        val channel = NotificationChannel(
            notificationChannelId,
            notificationChannelName,
            notificationChannelImportance
        )

        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // 通知音の有効化無効化
        if (!sound) {
            // With sound off, a null sound removes the channel's default sound.
            channel.setSound(null, null)
        }
        // バイブレーションの有効化無効化
        channel.enableVibration(vibrate)
        // LEDを無効化
        channel.enableLights(false)

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Shares the group key so the system bundles this profile's notifications under one entry,
     * with the same timeout and auto-cancel.
     */
    private fun buildGroupSummary() =
        NotificationCompat.Builder(context, notificationChannelId).also {
            it.setSmallIcon(R.drawable.ic_notification)
            it.setColor(notificationChannelColor)
            it.setGroupSummary(true)
            it.setAutoCancel(true)
            it.setGroup(notificationGroup)
            it.setTimeoutAfter(notificationTimeout)
        }

    private fun buildNotification() =
        NotificationCompat.Builder(context, notificationChannelId).also {
            // The title fills the content text, big-text and ticker slots, while the content title
            // is the app name.
            it.setContentText(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(title))
                .setTicker(title)
                .setLargeIcon(downloadLargeIcon(context))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        pushId.hashCode(),
                        Intent(context, MainActivity::class.java).apply {
                            // NEW_TASK with CLEAR_TASK clears the existing task before
                            // MainActivity starts, so the deep link opens on a fresh stack.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            data = Uri.parse(deepLinkUrl)
                            putExtra("push_id", pushId)
                            putExtra("deeplink_payload", bundle.toJsonString())
                            // Push通知からの起動を示すフラグ
                            putExtra("intent_key_deep_link_push", true)
                        },
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setDefaults(computeNotificationDefaults())
                .setColor(notificationChannelColor)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setGroup(notificationGroup)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setTimeoutAfter(notificationTimeout)
                .setContentTitle(context.resources.getString(R.string.app_name))
        }

    private fun downloadLargeIcon(context: Context): Bitmap? {
        // A blank URL means no icon and no request.
        if (imageUrl.isBlank()) {
            return null
        }
        return try {
            val client = OkHttpClient()
            val request = Request.Builder().url(imageUrl).build()
            // use closes the response on every path; the return null inside it exits
            // downloadLargeIcon itself because use is inline.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                if (!response.isSuccessful) {
                    return null
                }
                response.body ?: return null
                val largeIconWidth =
                    context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
                val largeIconHeight =
                    context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
                // The smaller large-icon dimension sets a square crop, e.g. 72 by 64 pixels gives
                // a 64 by 64 thumbnail centered on the decoded image.
                val size = min(largeIconWidth, largeIconHeight)
                ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeStream(response.body!!.byteStream()),
                    size,
                    size
                )
            }
        } catch (t: Throwable) {
            // Network, decode or resize errors are logged and yield null, so the notification is
            // still posted without a large icon.
            Timber.e(t, "failed to download notification image: $imageUrl")
            null
        }
    }

    fun execute() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels with ids deeplink and audio are removed if present before the current one is
        // ensured.
        notificationManager.deleteNotificationChannel("deeplink")
        notificationManager.deleteNotificationChannel("audio")
        createChannelIfNeeded(notificationManager)
        // The summary goes first, under the group key's hash, so pushes of the same profile reuse
        // one summary id.
        notificationManager.notify(
            notificationGroup.hashCode(), buildGroupSummary().build()
        )
        notificationManager.notify(
            pushId.hashCode(), buildNotification().build()
        )
    }
}
