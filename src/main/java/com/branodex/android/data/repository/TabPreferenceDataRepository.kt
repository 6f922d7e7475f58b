/*
 * Keeps a user's channel tab preferences in sync with the server. follow and updateChannels both
 * fetch a bearer token, call the channel navigation API on the IO thread and turn the response
 * into a list of tab preferences. On each emitted list they clear the launch cache and signal
 * changeListener. Both record a fetch time that isUpdatedSince compares against. isFollowing reads
 * the cached launch tabs instead, and postTabPreferences goes through the older tab preference
 * API.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.model.TabPref
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.data.net.serviceapi.v2.TabPreferenceApi
import com.branodex.android.data.net.serviceapi.v3.ChannelNavigationApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.UpdateChannels
import com.branodex.android.extension.subscribeOnIoThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TabPreferenceDataRepository @Inject constructor(
    val credentialRepository: CredentialRepository,
    val userDataRepository: UserDataRepository,
    val launchRepository: LaunchRepository,
    serviceApiV3Adapter: ServiceApiV3Adapter,
    serviceApiV2Adapter: ServiceApiV2Adapter
) : TabPreferenceRepository {

    /**
     * The adapters' API objects are not touched until a request first needs them, and are then
     * reused.
     */
    private val channelNavigationApiLazy = lazy {
        serviceApiV3Adapter.channelNavigationApi
    }
    private val channelNavigationApi: ChannelNavigationApi
        get() = channelNavigationApiLazy.value

    private val tabPreferenceApiLazy = lazy {
        serviceApiV2Adapter.tabPreferenceApi
    }
    private val tabPreferenceApi: TabPreferenceApi
        get() = tabPreferenceApiLazy.value

    /**
     * Set when follow or updateChannels is called, before its request runs. It stays null until
     * one of them is called.
     */
    private var lastFetchedAt: Date? = null

    /**
     * Emits Unit after each successful follow or channel update, so observers know to reload their
     * tabs.
     */
    override var changeListener: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Pulls the tabpref list out of a channel navigation response. The single shared instance is
     * passed to map.
     */
    private class TabPrefsExtractor : (ChannelNavigationApi.TabPreferences) -> List<TabPreference> {
        override fun invoke(preferences: ChannelNavigationApi.TabPreferences): List<TabPreference> =
            extractTabPrefs(preferences)

        private fun extractTabPrefs(preferences: ChannelNavigationApi.TabPreferences): List<TabPreference> =
            preferences.tabpref

        companion object {
            val instance = TabPrefsExtractor()
        }
    }

    override fun follow(v3ChannelId: String): Observable<List<TabPreference>> {
        lastFetchedAt = Date()
        // The token is loaded first and then passed to the API call. The launch cache is cleared
        // only after a response has been mapped.
        return credentialRepository.loadBearerJwtToken()
            .subscribeOnIoThread()
            .flatMap {
                channelNavigationApi.follow(it, v3ChannelId)
            }
            .map(TabPrefsExtractor.instance)
            .doOnNext {
                launchRepository.clearCache()
                changeListener.onNext(Unit)
            }
    }

    override fun isFollowing(v3ChannelId: String): Observable<Boolean> {
        return launchRepository.launchWithObservable(false)
            .map {
                // A channel counts as followed only if a visible tab carries its ID. A matching
                // tab with hidden set to true gives false.
                it.any { tab -> !tab.hidden && tab.v3ChannelId == v3ChannelId }
            }
    }

    override fun isUpdatedSince(lastUpdated: Date): Boolean {
        val lastFetched = lastFetchedAt
        // Gives false if nothing has been fetched yet. Otherwise it gives true only when
        // lastUpdated is strictly earlier, so equal times give false.
        return lastFetched != null && lastUpdated.before(lastFetched)
    }

    override suspend fun postTabPreferences(context: Context, defaultBottomTabs: String): ResponseBody? =
        withContext(Dispatchers.IO) {
            // Sends the defaultBottomTabs string with a new TabPref on the IO dispatcher and
            // returns the raw response body.
            tabPreferenceApi.postTabPreferences(defaultBottomTabs, TabPref())
        }

    private class UpdatedTabPrefsExtractor : (ChannelNavigationApi.TabPreferences) -> List<TabPreference> {
        override fun invoke(preferences: ChannelNavigationApi.TabPreferences): List<TabPreference> =
            extractTabPrefs(preferences)

        private fun extractTabPrefs(preferences: ChannelNavigationApi.TabPreferences): List<TabPreference> =
            preferences.tabpref

        companion object {
            val instance = UpdatedTabPrefsExtractor()
        }
    }

    /**
     * Logs the throwable through Timber with its own message.
     */
    private class ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Timber.e(e, e.message)
        }

        companion object {
            val instance = ErrorLogger()
        }
    }

    override fun updateChannels(updateChannels: UpdateChannels): Observable<List<TabPreference>> {
        lastFetchedAt = Date()
        return credentialRepository.loadBearerJwtToken()
            .subscribeOnIoThread()
            .flatMap {
                channelNavigationApi.updateChannels(it, updateChannels)
            }
            .map(UpdatedTabPrefsExtractor.instance)
            .doOnNext {
                launchRepository.clearCache()
                changeListener.onNext(Unit)
            }
            .doOnError(ErrorLogger.instance)
    }
}
