/*
 * Fetches the app's launch payload from the server and spreads it across the other repositories,
 * returning the tab preferences to the caller. The `launch` method holds `launchMutex`, reads
 * credentials and install data, calls `AppApi.launch`, then starts a child coroutine on the
 * default dispatcher that fills the caches of the article, popup, A/B test, preference and ad
 * repositories. The tab preferences are kept in `cachedTabPreferences`, so later calls return them
 * without a request until `clearCache` runs. `preLaunch` starts a forced launch early, but only
 * when the process is in the foreground and a tutorial flag is set.
 */
package com.branodex.android.data.repository

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.core.content.ContextCompat
import com.branodex.ads.sdk.extensions.rx.suspendToObservable
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.domain.repository.PopupsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.SessionRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.LaunchData
import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.rfc3339Format
import com.branodex.android.extension.safeEmptySubscribe
import dagger.Lazy
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable

class LaunchDataRepository @Inject constructor(
    val context: Context,
    private val appApi: Lazy<AppApi>,
    val credentialRepository: CredentialRepository,
    val announcementRepository: AnnouncementRepository,
    val abTestingsRepository: ABTestingsRepository,
    val articleRepository: ArticleRepository,
    private val cacheManager: CacheManager,
    val userDataRepository: UserDataRepository,
    val videoRepository: Lazy<VideoRepository>,
    private val sessionRepository: SessionRepository,
    val videoSettingRepository: VideoSettingRepository,
    val adRepository: Lazy<AdRepository>,
    val channelNavigationRepository: ChannelNavigationRepository,
    private val channelContentsRepository: ChannelContentsRepository,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository,
    private val preferenceRepository: Lazy<PreferenceRepository>,
    private val popupsRepository: PopupsRepository,
    private val platformLinkRepository: PlatformLinkRepository,
    private val legacyArticleAdRepository: LegacyArticleAdRepository,
    private val adjustRepository: AdjustRepository,
) : LaunchRepository {

    /**
     * Runs inside the post-launch coroutine before any new payload is stored, so no cache mixes
     * old and new launch data.
     */
    private fun clearAllCaches() {
        cacheManager.clearCache()
        videoRepository.get().clearCache()
    }

    /**
     * Called only when `launch` gets `forceReset = true`.
     */
    private fun resetSessionState() {
        sessionRepository.clearSession()
        firebaseAnalyticsRepository.onSessionChanged()
        announcementRepository.onSessionStart()
        videoSettingRepository.clearSession()
    }

    override var tutorialJob: CompletableJob? = null

    override var isTutorialStarting: Boolean = false

    private var tutorialCustomizeStarted: Boolean = false

    override fun setTutorialCustomizeStarted(started: Boolean) {
        tutorialCustomizeStarted = started
    }

    /**
     * When non-null, `launch` returns this list and makes no network request.
     */
    private var cachedTabPreferences: List<TabPreference>? = null

    override var preLaunched: Boolean = false

    /**
     * Both are in seconds and are set by each successful `launch`; processing time is 0 when the
     * response lacks the header.
     */
    override var latestServerProcessingTime: Float? = null
    override var latestServerResponseTime: Float? = null

    override fun clearCache() {
        cachedTabPreferences = null
    }

    /**
     * Serialises concurrent `launch` calls, so a waiting caller sees the `cachedTabPreferences`
     * set by the first call and does not send a second request.
     */
    override val launchMutex = Mutex()

    override suspend fun launch(forceReset: Boolean): List<TabPreference> =
        withContext(Dispatchers.IO) {
            launchMutex.withLock {
                // The reset runs before the cache check, so a forced launch still clears the JWT
                // cache and session even when cached tab preferences are returned.
                if (forceReset) {
                    credentialRepository.clearJwtTokenCache()
                    launch(Dispatchers.Default) {
                        resetSessionState()
                    }
                }
                // Returning from `withContext` also leaves `withLock`, which releases the mutex.
                cachedTabPreferences?.let { return@withContext it }
                val authToken =
                    preferenceRepository.get().authToken ?: throw Exception("auth toke is empty")
                val installedAt = userDataRepository.getInstalledAt()?.rfc3339Format()
                // The deferred deep link is sent only when Adjust reports no launch pattern, and
                // it is URL-encoded as UTF-8.
                val deferredDeepLinkEncoded: String? = adjustRepository
                    .takeIf { it.getLaunchPattern() == null }
                    ?.getDeferredDeepLink()
                    ?.let { URLEncoder.encode(it, "utf-8") }

                val startTime = System.currentTimeMillis()
                val response: Response<LaunchData> =
                    appApi.get().launch(authToken, installedAt, deferredDeepLinkEncoded)
                // A failed response that has no error body is not thrown here; Retrofit gives it a
                // null body, so it fails at the "empty body" check below.
                if (!response.isSuccessful && response.errorBody() != null) {
                    throw HttpException(Response.error<Any>(response.code(), response.errorBody()!!))
                }
                val launchData: LaunchData = response.body() ?: throw Exception("empty body")
                // Receives the same encoded link that was sent, which may be null.
                adjustRepository.launched(deferredDeepLinkEncoded)
                // This child of the `withContext` scope runs after the mutex is released, but
                // `withContext` does not resume the caller until it finishes.
                launch(Dispatchers.Default) {
                    val endTime = System.currentTimeMillis()
                    // The end time is taken when this coroutine runs, so queueing delay is
                    // included; for example, start 1000 ms and end 2500 ms gives 1.5.
                    latestServerResponseTime = ((endTime - startTime) / 1000f)
                    latestServerProcessingTime =
                        response.headers()["X-Server-Processing-Time"]?.toFloat() ?: 0f
                    clearAllCaches()
                    channelContentsRepository.setTopicContentCache(launchData.topicContents)
                    abTestingsRepository.setValues(launchData.ab)
                    userDataRepository.setUserCreatedAt(launchData.user.createdAt)
                    popupsRepository.setCache(launchData.popups)
                    // Only topic items that carry an article are collected; the rest are skipped.
                    val articleList = arrayListOf<Article>()
                    launchData.topicContents.items.forEach { topicContentListResponse ->
                        topicContentListResponse.article?.let { articleList.add(it) }
                    }
                    articleRepository.setCache(articleList)

                    // The subscription result is not awaited, so platform links load in the
                    // background.
                    platformLinkRepository.getPlatformLinks().safeEmptySubscribe()
                    legacyArticleAdRepository.articleAdPlacement = launchData.articleAdPlacement

                    preferenceRepository.get().setShouldShowAd(launchData.displayAd)
                    preferenceRepository.get().setShouldShowArticleAd(launchData.articleAd)
                    // A null overlay layout is stored as 0.
                    preferenceRepository.get().articleOverlayAdLayout = launchData.overlayAdLayout ?: 0

                    // Ad mediation is initialised only on forced launches.
                    if (forceReset) {
                        adRepository.get().initializeSuperMediationV3(launchData.v3SspPoolCount)
                        adRepository.get().initializeArticleSuperMediation()
                    }
                }
                // Cached so that later non-forced calls skip the network.
                cachedTabPreferences = launchData.tabpref
                launchData.tabpref
            }
        }

    /**
     * The `fromTop` flag is passed through as `forceReset`.
     */
    override fun launchWithObservable(fromTop: Boolean): Observable<List<TabPreference>> =
        suspendToObservable { launch(fromTop) }

    override fun preLaunch(context: Context) {
        // `UNDISPATCHED` runs the checks on the calling thread until the first suspension; the new
        // scope is not tied to any lifecycle.
        CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            val pid = Process.myPid()
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
                ?: return@launch
            val processes = activityManager.runningAppProcesses ?: return@launch
            // Pre-launching happens only if this process appears in the running list with
            // foreground importance.
            val contains = processes.any {
                it != null &&
                    it.pid == pid &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
            if (!contains) {
                return@launch
            }
            // Either completed-tutorial flag is enough to continue.
            if (!preferenceRepository.get().tutorialCompleted &&
                !preferenceRepository.get().legacyTutorialCompleted
            ) {
                return@launch
            }
            // The flag is set before the request, and `clearCache` ensures the forced launch hits
            // the server instead of returning cached tabs.
            preLaunched = true
            clearCache()
            // Failures of the pre-launch are swallowed, so a later `launch` call has to retry.
            runCatching {
                launch(true)
            }
        }
    }
}
