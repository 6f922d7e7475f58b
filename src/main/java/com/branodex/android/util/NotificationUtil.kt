/*
 * Posts a BranodexNotification. It chooses a notification id from the type and trims older
 * breaking notifications. It then builds a back stack of MainActivity plus the optional article
 * screen and hands that stack to the builder for the tap intent.
 */
package com.branodex.android.util

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.TaskStackBuilder
import com.branodex.android.activity.MainActivity

object NotificationUtil {
    fun notify(context: Context, branodexNotification: BranodexNotification) {
        if (branodexNotification.canOpenPush().not()) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Breaking news gets the hash of its push id, so each push stays separate. Scheduled
        // messages all share the hash of "scheduled" and replace each other. Any other type uses
        // 1.hashCode(), which is 1.
        val id = when (branodexNotification.type) {
            BranodexNotification.TYPE_BREAKING -> {
                val breakingNotifications =
                    manager.activeNotifications.filter { it.notification.category == BranodexNotification.TYPE_BREAKING }
                // With more than two breaking notifications active, sorting newest first and
                // cancelling from index 2 keeps only the two newest. For example, four active lose
                // their two oldest, and posting the new one then makes three.
                if (breakingNotifications.size > 2) {
                    breakingNotifications
                        .sortedBy { it.postTime }
                        .reversed().subList(2, breakingNotifications.size).forEach {
                            manager.cancel(it.id)
                        }
                }
                branodexNotification.pushId
            }
            BranodexNotification.TYPE_SCHEDULED -> BranodexNotification.TYPE_SCHEDULED
            else -> 1
        }.hashCode()
        val stackBuilder = TaskStackBuilder.create(context)
        val intent = MainActivity.getCallingIntentToTopic(
            context,
            System.currentTimeMillis(),
            branodexNotification.canOpenCacheActivity(),
            branodexNotification.pushId,
            branodexNotification.payload
        )
        stackBuilder.addParentStack(MainActivity::class.java)
        // MainActivity sits beneath the article intent, so pressing back from the article returns
        // to it.
        stackBuilder.addNextIntent(intent)

        val nextIntent = branodexNotification.createNotificationIntent(context)
        if (nextIntent != null) {
            stackBuilder.addNextIntent(nextIntent)
        }

        val notification =
            branodexNotification.createNotificationCompatBuilder(context, stackBuilder, id).build()
        manager.notify(id, notification)
    }
}
