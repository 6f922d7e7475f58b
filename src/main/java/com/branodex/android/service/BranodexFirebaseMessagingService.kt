/*
 * Handles Firebase Cloud Messaging events. Each incoming message is passed straight to
 * NotificationNotifyWorker.executeWork, and a new token only reaches the superclass.
 */
package com.branodex.android.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class BranodexFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        NotificationNotifyWorker.executeWork(this, remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }
}
