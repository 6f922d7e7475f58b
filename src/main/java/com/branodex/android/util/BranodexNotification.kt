/*
 * Turns the key/value Bundle of a push message into a notification. The constructor reads the
 * title, lead, share code, push id, image URL, type and sound/vibrate options, and keeps the whole
 * Bundle as a JSON payload. A caller such as NotificationUtil first checks canOpenPush. It then
 * builds the tap intent with createNotificationIntent and passes a TaskStackBuilder to
 * createNotificationCompatBuilder. That method picks the channel, priority and category from the
 * type, downloads the large icon synchronously and returns a builder ready to post. The object is
 * Serializable, so it can travel inside an Intent.
 */
package com.branodex.android.util

import android.app.KeyguardManager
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
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.branodex.android.R
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getJsonBoolean
import com.branodex.android.extension.toJsonString
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import java.io.Serializable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class BranodexNotification(args: Bundle) : Serializable {

    companion object {
        const val CHANNEL_NAME = "プッシュ通知"
        const val CHANNEL_MAX = "channel_max"
        const val CHANNEL_DEFAULT = "channel_default"
        const val TYPE_BREAKING = "breaking"
        const val TYPE_SCHEDULED = "scheduled"
        /**
         * Breaking notifications are removed automatically after this many hours through
         * setTimeoutAfter.
         */
        const val TIMEOUT_HOURS = 12L

        const val ARG_KEY_TITLE = "title"
        const val ARG_KEY_LEAD = "lead"
        const val ARG_KEY_SHARE_CODE = "sc"
        const val ARG_KEY_LOC = "loc"
        const val ARG_KEY_IMAGE_URL = "image_url"
        const val ARG_KEY_TYPE = "type"
        const val ARG_KEY_SOUND = "sound"
        const val ARG_KEY_VIBRATE = "vibrate"

        /**
         * These are the location values sent to the article screen, chosen by whether the keyguard
         * is up when the intent is built.
         */
        const val LOCATION_STANDBY_SCREEN = "standby_screen"
        const val LOCATION_NOTIFICATION_CENTER = "notification_center"

        const val ARG_KEY_PUSH_ID = "remote_push_id"

        const val ARG_KEY_PAYLOAD = "remote_payload"

        const val INTENT_KEY_BRANODEX_NOTIFICATION = "branodex_notification"

        fun newInstance(args: Bundle): BranodexNotification {
            return BranodexNotification(args)
        }
    }

    /**
     * Missing keys fall back to empty strings, and canOpenPush rejects the message when title or
     * lead is empty.
     */
    val title: String = args.getString(ARG_KEY_TITLE, "")

    val lead: String = args.getString(ARG_KEY_LEAD, "")

    /**
     * This is null when the key is absent, and a null or blank value means there is no article to
     * open.
     */
    val shareCode: String? = args.getString(ARG_KEY_SHARE_CODE, null)

    /**
     * Read from the loc key and defaulting to "push", it becomes the notification id for breaking
     * news and the location id passed to the article screen.
     */
    val pushId: String = args.getString(ARG_KEY_LOC, "push")

    val imageUrl: String = args.getString(ARG_KEY_IMAGE_URL, "")

    val type: String = args.getString(ARG_KEY_TYPE, "")

    /**
     * Both options default to true when their keys are missing.
     */
    val options = NotificationOptions(
        isSound = args.getJsonBoolean(ARG_KEY_SOUND, true),
        isVibrate = args.getJsonBoolean(ARG_KEY_VIBRATE, true)
    )

    /**
     * Serialises the entire Bundle, which is passed on to MainActivity as the payload.
     */
    val payload: String = args.toJsonString()

    /**
     * Where the notification was opened from (LOCATION_STANDBY_SCREEN or
     * LOCATION_NOTIFICATION_CENTER); null until it is known.
     */
    var compositeLockScreen: String? = null

    data class NotificationOptions(
        val isSound: Boolean,
        val isVibrate: Boolean
    ) : Serializable {
        /**
         * Lights are always on, and sound and vibrate are OR-ed in; for example, sound on and
         * vibrate off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
         */
        fun defaultFlags(): Int {
            var result = Notification.DEFAULT_LIGHTS
            if (isSound) {
                result = result.or(Notification.DEFAULT_SOUND)
            }
            if (isVibrate) {
                result = result.or(Notification.DEFAULT_VIBRATE)
            }
            return result
        }
    }

    /**
     * Fetches imageUrl synchronously on the calling thread with a new OkHttpClient, routed through
     * Firebase Performance so the request is measured, and returns a square thumbnail or null.
     */
    private fun downloadLargeIcon(context: Context): Bitmap? {
        // A blank URL skips the network entirely.
        if (imageUrl.isBlank()) return null
        try {
            val request = Request.Builder()
                .url(imageUrl)
                .build()
            val call = OkHttpClient().newCall(request)
            val response = FirebasePerfOkHttpClient.execute(call)
            // use closes the response on every return path, including the early nulls.
            response.use {
                if (!response.isSuccessful) {
                    return null
                }
                if (response.body == null) {
                    return null
                }
                val largeIconSizeWidth = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
                val largeIconSizeHeight = context.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
                // The crop side is the smaller of the two system large-icon dimensions, so a 64x48
                // slot would give a 48x48 centre crop.
                val largeIconSize = Math.min(largeIconSizeWidth, largeIconSizeHeight)
                return ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeStream(response.body!!.byteStream()),
                    largeIconSize, largeIconSize
                )
            }
        } catch (t: Throwable) {
            // Any failure, including network or decoding errors, is logged, and the notification
            // is then shown without a large icon.
            Timber.e(t, "failed to download notification image: $imageUrl")
            return null
        }
    }

    /**
     * This is true only for a non-null, non-blank share code, which is what
     * createNotificationIntent needs to open an article.
     */
    fun canOpenCacheActivity(): Boolean {
        return shareCode.isNullOrBlank().not()
    }

    /**
     * Both title and lead must be non-empty for NotificationUtil to post the message at all.
     */
    fun canOpenPush(): Boolean {
        return title.isNotEmpty() && lead.isNotEmpty()
    }

    @Suppress("DEPRECATION")
    fun createNotificationCompatBuilder(
        context: Context,
        stackBuilder: TaskStackBuilder,
        notificationId: Int
    ): NotificationCompat.Builder {

        // Breaking and scheduled messages share the max-importance channel, and every other type,
        // including an empty one, uses the default channel.
        val channelId = when (type) {
            TYPE_BREAKING -> CHANNEL_MAX to NotificationManager.IMPORTANCE_MAX
            TYPE_SCHEDULED -> CHANNEL_MAX to NotificationManager.IMPORTANCE_MAX
            else -> CHANNEL_DEFAULT to NotificationManager.IMPORTANCE_DEFAULT
        }
        // Priority mirrors the channel choice for Android versions that predate notification
        // channels.
        val priority = when (type) {
            TYPE_BREAKING -> Notification.PRIORITY_MAX
            TYPE_SCHEDULED -> Notification.PRIORITY_MAX
            else -> Notification.PRIORITY_DEFAULT
        }

        // The category is the type string itself for the two known types and null otherwise;
        // NotificationUtil filters active notifications on this value.
        val category = when (type) {
            TYPE_BREAKING -> TYPE_BREAKING
            TYPE_SCHEDULED -> TYPE_SCHEDULED
            else -> null
        }

        val manager = context.getSystemService(NotificationManager::class.java)
        // The channel is created only when it is missing, so its importance, visibility and light
        // settings come from that first creation, and Android does not let later calls change an
        // existing channel's importance.
        if (manager.getNotificationChannel(channelId.first) == null) {
            val channel = NotificationChannel(channelId.first, CHANNEL_NAME, channelId.second)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.lightColor =
                context.getColorCompat(R.color.notification_light_color)
            channel.enableVibration(true)
            channel.enableLights(true)
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)
        }

        // The accent colour is red for breaking news and blue for everything else, including
        // scheduled messages.
        val block = when (type) {
            TYPE_BREAKING -> {
                Color.rgb(229, 24, 19)
            }
            else -> {
                Color.rgb(28, 148, 204)
            }
        }

        // The PendingIntent to launch our activity if the user selects this notification
        val resultPendingIntent =
            stackBuilder.getPendingIntent(
                notificationId,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        // The content text and big text carry the title, while the content title set below is the
        // lead. The later setCategory(category) call replaces CATEGORY_STATUS, so untyped messages
        // end with a null category. The group is the channel id.
        val builder = NotificationCompat.Builder(context, channelId.first)
            .setContentText(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setTicker(title)
            .setLargeIcon(downloadLargeIcon(context))
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(block)
            .setContentIntent(resultPendingIntent)
            .setDefaults(options.defaultFlags())
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_STATUS)
            .setGroup(channelId.first)
            .setPriority(priority)
            .setCategory(category)
            .setShowWhen(true)
            .setAutoCancel(true)

        // Only breaking news expires, after 12 hours, which is 43,200,000 ms.
        when (type) {
            TYPE_BREAKING -> builder.setTimeoutAfter(TimeUnit.HOURS.toMillis(TIMEOUT_HOURS))
        }

        // Falls back to the app name when the lead is empty, although NotificationUtil only posts
        // after canOpenPush has required a non-empty lead.
        val displayTitle = if (lead.isNotEmpty()) lead else context.resources.getString(
            R.string.app_name
        )
        builder.setContentTitle(displayTitle)
        return builder
    }

    /**
     * 通知タップ時に開く記事詳細画面のインテントを生成する
     */
    @Suppress("DEPRECATION")
    fun createNotificationIntent(context: Context): Intent? {
        if (!canOpenCacheActivity()) return null
        // This lets shareCode smart-cast to non-null for the call below.
        if (shareCode == null) return null
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Restricted keyguard input means the tap came from the lock screen; otherwise it is
        // treated as coming from the notification center.
        val locationFrom = when (km.inKeyguardRestrictedInputMode()) {
            true -> LOCATION_STANDBY_SCREEN
            false -> LOCATION_NOTIFICATION_CENTER
        }
        val location = Location(locationFrom, pushId)
        return ArticleDetailActivityContract.intent(
            context,
            shareCode,
            location,
            location,
            -1
        )
    }
}
