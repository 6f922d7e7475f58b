package com.branodex.android.util

import android.content.Context

/**
 * Posts the notification of a push message: a deep-link push through DeepLinkNotification, every
 * other push as a BranodexNotification.
 */
object NotificationHelper {
    fun show(context: Context, message: PushMessage) {
        if (message.isDeepLink) {
            DeepLinkNotification(context, message.args).execute()
        } else {
            NotificationUtil.notify(context, BranodexNotification.newInstance(message.args))
        }
    }
}
