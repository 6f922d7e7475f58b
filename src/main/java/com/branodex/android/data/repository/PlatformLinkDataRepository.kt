/*
 * Holds one shared, replaying Observable of SNS link states for the app's lifetime as a singleton.
 * The auth token is loaded on the IO thread and then the link API is queried. Callers reuse that
 * stream until clearCache drops it.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v2.PlatformLinkApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.entity.PlatformLink
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable

/**
 * SNS連携の有効状態
 */
@Singleton
class PlatformLinkDataRepository @Inject constructor(
    private val platformLinkApi: dagger.Lazy<PlatformLinkApi>,
    private val credentialRepository: CredentialRepository
) : PlatformLinkRepository {
    /**
     * Null until the first getPlatformLinks call and again after clearCache.
     */
    private var cachedPlatformLinks: Observable<List<PlatformLink>>? = null

    override fun clearCache() {
        cachedPlatformLinks = null
    }

    /**
     * cache() replays the first result, including an error, to every later subscriber. The API is
     * hit at most once per cached stream, and the lazy API is only created when the stream is
     * first subscribed.
     */
    override fun getPlatformLinks(): Observable<List<PlatformLink>> =
            cachedPlatformLinks
                    ?: credentialRepository.loadAuthToken()
                            .subscribeOnIoThread()
                            .flatMap { platformLinkApi.get().getPlatformLinks(it) }
                            .cache()
                            .also { cachedPlatformLinks = it }
}
