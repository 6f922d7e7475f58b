/*
 * Supplies user values: install and creation dates and the user id read through PrefUtil, the
 * advertising id from Play services, and the auth token from the preference repository. The user
 * id, token and advertising info are cached in memory on first read and dropped by refresh(). The
 * setters change only that cache. A listener registered at construction signals "auth_token"
 * changes, which authTokenObservable turns into token emissions.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.extension.mapNotNull
import com.branodex.android.util.PrefUtil

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable
import rx.subjects.PublishSubject

@Singleton
class UserDataRepository @Inject constructor(
    private val context: Context?,
    private val preferenceRepository: PreferenceRepository
) {

    private var advertisingInfo: AdvertisingIdClient.Info? = null

    private var cachedAuthToken: String? = null

    private var cachedUserId: String? = null

    /**
     * PublishSubject has no replay, so only subscribers present at a change receive it.
     */
    private val authTokenListenerObservable = PublishSubject.create<Unit>()

    /**
     * Kept in a field because SharedPreferences holds listeners only weakly.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key -> onPreferenceChanged(preferences, key) }

    init {
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    val installedAt: Date?
        @JvmName("installedAtValue") get() {
            val firstLaunchDate = PrefUtil.getLong(context, "first_launch_date", -1)
            // -1 marks a missing value and maps to null; any other stored value becomes a Date of
            // that many epoch milliseconds.
            return if (firstLaunchDate == -1L) null else Date(firstLaunchDate)
        }

    val userCreatedAt: Date?
        @JvmName("userCreatedAtValue") get() {
            val date = PrefUtil.getLong(context, "user_created_at", -1)
            return if (date == -1L) null else Date(date)
        }

    val adId: String?
        @JvmName("adIdValue") get() {
            if (advertisingInfo == null) {
                // getAdvertisingIdInfo blocks and must not run on the main thread; with a null
                // context the info stays null.
                context?.let { advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(it) }
            }
            // Limited ad tracking yields an empty string instead of the id; no info yields null.
            return if (advertisingInfo?.isLimitAdTrackingEnabled == true) "" else advertisingInfo?.id
        }

    var userId: String?
        @JvmName("userIdValue") get() {
            // A null result is looked up again on every read.
            if (cachedUserId == null) {
                cachedUserId = PrefUtil.getString(context, "id", null)
            }
            return cachedUserId
        }
        set(userId) {
            cachedUserId = userId
        }

    var authToken: String?
        @JvmName("authTokenValue") get() {
            if (cachedAuthToken == null) {
                cachedAuthToken = preferenceRepository.authToken
            }
            return cachedAuthToken
        }
        set(authToken) {
            cachedAuthToken = authToken
        }

    val authTokenObservable: Observable<String>
        /**
         * An existing token is emitted once and the stream completes; otherwise each change signal
         * is mapped to the repository's current token.
         */
        @JvmName("authTokenObservableValue") get() = preferenceRepository.authToken?.let { Observable.just(it) } ?:
            authTokenListenerObservable.mapNotNull { preferenceRepository.authToken }

    companion object {

        private fun UserDataRepository.onPreferenceChanged(preferences: SharedPreferences?, key: String?) {
            // Other keys, and the preferences argument, trigger nothing.
            if (key == "auth_token") {
                authTokenListenerObservable.onNext(Unit)
            }
        }
    }

    fun setUserCreatedAt(userCreatedAt: Date?) {
        PrefUtil.setLong(context, "user_created_at", userCreatedAt?.time)
    }

    fun getInstalledAt(): Date? = installedAt

    fun getUserCreatedAt(): Date? = userCreatedAt

    fun getAdId(): String? = adId

    fun getUserId(): String? = userId

    fun getAuthToken(): String? = authToken

    fun getAuthTokenObservable(): Observable<String> = authTokenObservable

    /**
     * Stored preferences and the registered listener are untouched.
     */
    fun refresh() {
        cachedAuthToken = null
        cachedUserId = null
        advertisingInfo = null
    }
}
