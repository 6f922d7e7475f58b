/*
 * Forwards exceptions, log messages and the user id to Firebase Crashlytics. Each call fetches the
 * shared instance through getInstance() instead of holding it in a field, so the class keeps no
 * state of its own.
 */
package com.branodex.android.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository
import javax.inject.Inject

class FirebaseCrashlyticsDataRepository @Inject constructor() : FirebaseCrashlyticsRepository {
    override fun recordException(throwable: Throwable) =
        FirebaseCrashlytics.getInstance().recordException(throwable)

    override fun log(message: String) =
        FirebaseCrashlytics.getInstance().log(message)

    override fun setUserId(userId: String) =
        FirebaseCrashlytics.getInstance().setUserId(userId)
}
