/*
 * Declares Crashlytics reporting of a user id, log messages and recorded exceptions.
 */
package com.branodex.android.domain.repository

interface FirebaseCrashlyticsRepository {
    fun setUserId(userId: String)
    fun log(message: String)
    fun recordException(throwable: Throwable)
}
