/*
 * Supplies video data: related videos come from the version-2 API, and the video tab list comes
 * from the version-3 launch call. Each request first loads an auth token from the credential
 * repository and runs on the I/O thread. The tab Observable is cached and replayed until
 * clearCache is called. The launch response also fills the channel contents' top-content cache as
 * a side effect. A playback URL is picked once per video id by network type and reused after that.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.ServiceApiV3Adapter
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.filterNotNull
import com.branodex.android.extension.rfc3339Format
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import timber.log.Timber

@Suppress("EmptyFunctionBlock")
class VideoDataRepository @Inject constructor(
    val context: Context,
    val credentialRepository: CredentialRepository,
    val tabArticleRepository: TabArticleRepository,
    val abTestingsRepository: ABTestingsRepository,
    val userDataRepository: UserDataRepository,
    val networkStateRepository: NetworkStateRepository,
    serviceApiV2Adapter: ServiceApiV2Adapter,
    serviceApiV3Adapter: ServiceApiV3Adapter,
    val channelContentsRepository: ChannelContentsRepository,
) : VideoRepository {

    /**
     * Each API object is taken from its adapter only on first use.
     */
    private val videoApiV2Lazy = lazy { serviceApiV2Adapter.videoApi }
    private val videoApiV3Lazy = lazy { serviceApiV3Adapter.videoApi }
    private fun getVideoApiV3() = videoApiV3Lazy.value
    private fun getVideoApiV2() = videoApiV2Lazy.value

    private var cachedTabs: Observable<List<TabPreference>>? = null
    override fun clearCache() {
        cachedTabs = null
    }

    override fun getListRelatedVideos(videoId: Long): Observable<List<Article>> {
        return credentialRepository.loadAuthToken()
            .subscribeOnIoThread()
            .flatMap { getVideoApiV2().listRelated(it!!, videoId).map { response -> response.relatedVideoArticles } }
    }

    override suspend fun getRelatedVideos(videoId: Long): List<Article> = withContext(Dispatchers.IO) {
        val token = credentialRepository.loadAuthToken().toSuspend()
        getVideoApiV2().getRelatedVideos(token, videoId).relatedVideos
    }

    // Chosen URL per video id, so a video keeps its URL when the network changes
    private val suiteVideoUrlCache = HashMap<Long?, String>()
    /**
     * Example: a first call on Wi-Fi stores platformVideoId for that id, so a later call on mobile
     * still returns it. On a first call on mobile, lowMp4Url is used when it is not null.
     */
    override fun getSuiteVideoUrl(video: Article.Video): String {
        val cache = suiteVideoUrlCache[video.id]
        return if (cache == null) {
            return if (networkStateRepository.isWifi()) {
                video.platformVideoId
            } else {
                video.lowMp4Url ?: video.platformVideoId
            }.also { url -> suiteVideoUrlCache[video.id] = url }
        } else {
            cache
        }
    }

    /**
     * The stored Observable is returned if there is one. Otherwise null tokens are dropped, and
     * the launch call passes 20 and the install time in RFC 3339 form. Errors resubscribe up to 3
     * times before they are logged. cacheWithInitialCapacity makes later subscribers replay the
     * result instead of calling the network again, and the Observable is stored before anyone
     * subscribes.
     */
    override fun loadTabs(): Observable<List<TabPreference>> {
        cachedTabs?.let { return it }
        return credentialRepository.loadAuthToken()
            .subscribeOnIoThread()
            .filter { it != null }
            .flatMap { getVideoApiV3().videoLaunch(it!!, 20, userDataRepository.installedAt?.rfc3339Format()) }
            .retry(3)
            .doOnNext { (_, response) -> channelContentsRepository.setVideoTopContentCache(response) }
            .doOnError { Timber.e(it, it.message) }
            .map { (tabs, _) -> tabs }
            .cacheWithInitialCapacity(1)
            .also { cachedTabs = it }
    }

    /**
     * The results are discarded; subscribing starts the shared tab request and then fetches page 1
     * of the top tab's articles.
     */
    override fun preloadTabAndTopVideo() {
        loadTabs()
            .flatMap { _ -> tabArticleRepository.moreCategoryArticles(VideoRepository.VIDEO_TOP_TAB_ID, 1) }
            .safeEmptySubscribe()
    }

    /**
     * A null id gives null without loading tabs; otherwise the result is the cached tab with a
     * matching id, or null if none matches.
     */
    override fun videoTabItem(tabId: Long?): Observable<TabPreference?> {
        if (tabId == null) {
            return Observable.just(null)
        }
        return loadTabs()
            .map { it!!.find { tab -> tab.id == tabId } }
            ?: Observable.just(null)
    }
}
