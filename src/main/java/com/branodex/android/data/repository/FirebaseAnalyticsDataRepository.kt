/*
 * Wraps Firebase Analytics. It fetches and caches the app instance id, counts whole days since
 * first launch, and logs events. One-time events are marked by keys in the default
 * SharedPreferences so they are sent at most once. onSessionChanged ties these together: for users
 * whose Register event is marked, it counts sessions on day 3 after first launch and fires
 * ThreeDayThreeSession at the third.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.branodex.android.data.util.DateUtil
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.FirebaseAnalyticsEvent
import rx.Observable
import rx.Single
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class FirebaseAnalyticsDataRepository @Inject constructor(
    context: Context,
    private val userDataRepository: UserDataRepository,
    private val preferenceRepository: PreferenceRepository
) : FirebaseAnalyticsRepository {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Holds the shared cached lookup. It is null before the first call and again after a failed
     * lookup.
     */
    private var cachedAppInstanceId: Observable<String>? = null
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Bridges the Task-based appInstanceId to a Single by forwarding the success and failure
     * listeners to the subscriber.
     */
    private fun getAppInstanceIdSingle(firebaseAnalytics: FirebaseAnalytics): Single<String> =
        Single.create<String> {
            firebaseAnalytics
                .appInstanceId
                .addOnSuccessListener { appInstanceId -> it.onSuccess(appInstanceId) }
                .addOnFailureListener { error -> it.onError(error) }
        }

    // The result is cached; on failure the cache is cleared and an empty id is emitted.
    override fun getAppInstanceId(): Observable<String> {
        var appInstanceId = cachedAppInstanceId
        if (appInstanceId == null) {
            // cache() lets the first subscriber start the lookup and replays the result to later
            // ones. doOnError clears the field before onErrorReturn supplies a fallback value, so
            // the next call starts a fresh lookup.
            appInstanceId = getAppInstanceIdSingle(firebaseAnalytics)
                .doOnError { cachedAppInstanceId = null }
                .onErrorReturn { "" }
                .toObservable()
                .cache()

            cachedAppInstanceId = appInstanceId
        }
        return appInstanceId!!
    }

    /**
     * Example: if the trimmed times are 259,200,000 ms apart, dividing by 86,400,000 gives 3.
     * Integer division drops any remainder.
     */
    override fun getElapsedDaysAfterFirstLaunch(): Int =
        // -1: If either date could not be trimmed
        DateUtil.trimTime(Date(preferenceRepository.firstLaunchTime))?.let { before ->
            DateUtil.trimTime(Date())?.let { now ->
                ((now.time - before.time) / 86_400_000).toInt() // milliseconds per day
            }
        } ?: -1

    /**
     * Only the key's presence marks an event as logged. The stored boolean is never read.
     */
    private fun isEventLogged(event: FirebaseAnalyticsEvent): Boolean =
        sharedPreferences.contains("firebase_analytics_event_${event.key}")

    private fun markEventLogged(event: FirebaseAnalyticsEvent) {
        sharedPreferences.edit().putBoolean("firebase_analytics_event_${event.key}", true).apply()
    }

    // A user counts as new once the Register event has been logged
    override fun isNewUser(): Boolean = sharedPreferences.contains("firebase_analytics_event_${FirebaseAnalyticsEvent.Register.key}")

    /**
     * The day check is an exact match with 3. The counter starts at 0, so the third session on
     * that day stores 3 and fires the event. Later sessions push it past 3 without firing again.
     * The counter is never reset.
     */
    override fun onSessionChanged() {
        if (isNewUser()) {
            if (getElapsedDaysAfterFirstLaunch() == 3) {
                val sessionCountElapsed3Days = sharedPreferences.getInt("session_count_on_3day", 0) + 1

                if (sessionCountElapsed3Days == 3) {
                    sendEventLogIfNeeded(FirebaseAnalyticsEvent.ThreeDayThreeSession)
                }

                sharedPreferences.edit().putInt("session_count_on_3day", sessionCountElapsed3Days).apply()
            }
        }
    }

    /**
     * Logs on every call, with no check or marking.
     */
    override fun sendEventLog(event: FirebaseAnalyticsEvent) {
        try {
            val params = Bundle()
            params.putString("user_id", userDataRepository.userId)
            firebaseAnalytics.logEvent(event.key, params)
        } catch (e: Exception) {
            Timber.e(e, e.message)
        }
    }

    override fun sendEventLogIfNeeded(event: FirebaseAnalyticsEvent) {
        try {
            val params = Bundle()
            params.putString("user_id", userDataRepository.userId)

            // The event is marked only after logEvent returns. If logEvent throws, no key is
            // written and a later call tries again.
            if (!isEventLogged(event)) {
                firebaseAnalytics.logEvent(event.key, params)
                markEventLogged(event)
            }
        } catch (e: Exception) {
            Timber.e(e, e.message)
        }
    }

    companion object
}
