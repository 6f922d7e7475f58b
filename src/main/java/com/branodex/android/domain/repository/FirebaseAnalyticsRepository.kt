/*
 * Declares Firebase Analytics access: new-user and days-since-first-launch checks, the app
 * instance id as an Observable, event sending, and a hook for session changes.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.FirebaseAnalyticsEvent

import rx.Observable

interface FirebaseAnalyticsRepository {
    fun isNewUser(): Boolean
    fun getElapsedDaysAfterFirstLaunch(): Int
    fun getAppInstanceId(): Observable<String>
    fun sendEventLog(event: FirebaseAnalyticsEvent)
    fun sendEventLogIfNeeded(event: FirebaseAnalyticsEvent)
    fun onSessionChanged()
}
