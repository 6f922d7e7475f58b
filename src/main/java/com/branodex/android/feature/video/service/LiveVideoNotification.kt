/*
 * Builds and posts the foreground media notification for live video playback. showNotification
 * casts its context to Service and builds a MediaStyle notification with a single play or pause
 * action. It then calls startForeground with id 1 at once. If no icon is cached and a URL is
 * given, it also downloads the icon in the background, scales it, caches it in this singleton, and
 * reposts only if no newer call has been made since. cachedLargeIcon and notificationGeneration
 * are shared by every call.
 */
package com.branodex.android.feature.video.service

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver

import com.branodex.android.entity.log.Location
import com.branodex.android.feature.video.R
import com.branodex.android.presentation.activity.ArticleDetailActivityContract

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object LiveVideoNotification {

    // Large icon downloaded once and reused by later notifications.
    private var cachedLargeIcon: Bitmap? = null

    // Incremented on each showNotification call; a late icon only reposts the latest one.
    @Volatile
    private var notificationGeneration = 0

    /**
     * Location.Push is passed for both location arguments.
     */
    private fun createArticleIntent(context: Context, articleId: Long): Intent {
        return ArticleDetailActivityContract.intent(
            context,
            articleId,
            Location.Push,
            Location.Push,
            null
        )
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context, id: String, name: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The existence check means repeated calls create the channel only once.
        if (notificationManager.getNotificationChannel(id) == null) {
            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(
        context: Context,
        notificationChannelId: String,
        articleId: Long?,
        title: String?,
        description: String?,
        largeIconUrl: String?,
        mediaSession: MediaSessionCompat,
        shouldShowPlayButton: Boolean
    ) {
        // Throws ClassCastException if the caller passes a context that is not a Service.
        val service = context as Service
        // Example: call A takes generation 1 and starts a download; call B takes 2; when A's
        // download finishes, 1 != 2, so it caches the bitmap but does not repost.
        val generation = ++notificationGeneration

        val builder = NotificationCompat.Builder(context, notificationChannelId)
        if (title != null) {
            builder.setContentTitle(title)
        }
        if (description != null) {
            builder.setContentText(description)
        }

        if (articleId != null) {
            // With request code 0 and FLAG_UPDATE_CURRENT, each call replaces the extras of the
            // same pending intent; FLAG_ONE_SHOT lets it fire once.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    createArticleIntent(context, articleId),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
                )
            )
        }

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setShowWhen(false)

        // setShowActionsInCompactView(0) refers to the single play or pause action added below,
        // which is always at index 0.
        builder.setStyle(
            MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowCancelButton(true)
                .setCancelButtonIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_PAUSE
                    )
                )
                .setShowActionsInCompactView(0)
        )

        builder.priority = NotificationCompat.PRIORITY_MAX

        builder.setSmallIcon(R.drawable.ic_notification)

        if (shouldShowPlayButton) {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.exo_controls_play,
                    "play",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
                )
            )
        } else {
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.exo_controls_pause,
                    "pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
                )
            )
        }

        // Once any icon is cached, it is used for every later call, whatever largeIconUrl is
        // passed.
        if (cachedLargeIcon != null) {
            builder.setLargeIcon(cachedLargeIcon)
        } else if (largeIconUrl != null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache in the service's cache directory;
            // a new client and Cache are built each time a download starts.
            val cache = Cache(service.cacheDir, (10 * 1024 * 1024).toLong())
            OkHttpClient.Builder().cache(cache).build()
                .newCall(Request.Builder().url(largeIconUrl).build())
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-success response is closed and ignored, so the notification keeps
                        // having no large icon.
                        if (!response.isSuccessful) {
                            response.close()
                            return
                        }
                        // The square side is the smaller of the platform's large-icon width and
                        // height; for 64 by 48 it is 48, and extractThumbnail center-crops the
                        // image to 48 by 48.
                        val size = Math.min(
                            context.resources
                                .getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                            context.resources
                                .getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
                        )
                        try {
                            val bitmap = ThumbnailUtils.extractThumbnail(
                                BitmapFactory.decodeStream(response.body!!.byteStream()),
                                size,
                                size
                            )
                            cachedLargeIcon = bitmap
                            // The same builder is updated on the OkHttp callback thread after the
                            // synchronous startForeground below has already built from it.
                            builder.setLargeIcon(bitmap)
                            if (generation == notificationGeneration) {
                                // Reusing id 1 replaces the notification already shown instead of
                                // adding a second one.
                                service.startForeground(1, builder.build())
                            }
                        } catch (e: Throwable) {
                        } finally {
                            // The response is closed on success and on any thrown error.
                            response.close()
                        }
                    }
                })
        }

        // Runs before any download completes, because enqueue returns at once, so the first post
        // carries only an icon that was already cached.
        service.startForeground(1, builder.build())
    }
}
