/*
 * Fetches the Firebase Cloud Messaging token from the Firebase app registered under the name
 * "fcm", suspending on the IO dispatcher until the token task completes.
 */
package com.branodex.android.data.repository

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.branodex.android.domain.repository.FirebaseMessagingRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FirebaseMessagingDataRepository @Inject constructor() : FirebaseMessagingRepository {
    override suspend fun getToken(): String = withContext(Dispatchers.IO) {
        // getInstance throws if no app named "fcm" was initialized, and await rethrows any failure
        // of the token task.
        FirebaseApp.getInstance("fcm").get(FirebaseMessaging::class.java).token.await()
    }
}
