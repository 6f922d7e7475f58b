/*
 * Wraps channel navigation endpoints so each request first loads a bearer JWT token and then calls
 * the API with it. loadChannels keeps one shared Observable, so concurrent and later subscribers
 * reuse a single request and its result until the cache is cleared or the request fails. A
 * PublishSubject relays dismiss() calls to whoever currently observes observeDismiss.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.ChannelNavigationApi
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

class ChannelNavigationDataRepository @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val appApi: AppApi,
    private val channelNavigationApi: ChannelNavigationApi
) : ChannelNavigationRepository {

    /**
     * Null means the next loadChannels builds a new request; set back to null by
     * clearChannelNavigationCache or on error.
     */
    private var channelsCache: Observable<ChannelNavigation>? = null
    /**
     * A PublishSubject does not replay, so observers that subscribe after a dismiss() never see
     * it.
     */
    private val dismissSubject = PublishSubject.create<Unit>()
    override fun observeDismiss(): PublishSubject<Unit> = dismissSubject

    override fun clearChannelNavigationCache() {
        channelsCache = null
    }

    override fun dismiss() {
        dismissSubject.onNext(Unit)
    }

    override fun loadCategoryChannels(
        categoryId: Long,
        extra: String?
    ): Observable<ChannelPage> {
        // Each call builds a new uncached chain, so every subscription fetches a token and repeats
        // the request.
        return credentialRepository.loadBearerJwtToken()
            .subscribeOnIoThread()
            .flatMap {
                channelNavigationApi.getCategoryChannels(it, categoryId, extra)
            }
    }

    override fun loadChannelDetail(
        v3ChannelId: String,
        extra: String?
    ): Observable<ChannelNavigation.Channel> {
        return credentialRepository.loadBearerJwtToken()
            .subscribeOnIoThread()
            .flatMap {
                channelNavigationApi.getChannelDetail(it, v3ChannelId, extra)
            }
    }

    override fun loadChannels(): Observable<ChannelNavigation> {
        // A local copy is returned so that a later reset of the field by doOnError does not affect
        // this call.
        var cache = channelsCache
        if (cache == null) {
            val newCache = credentialRepository.loadBearerJwtToken()
                .subscribeOnIoThread()
                .flatMap {
                    appApi.loadChannels(it)
                }
                // Ahead of the cache, so the cache is cleared on error even when every caller has
                // unsubscribed. The next call then retries instead of replaying the failure.
                .doOnError {
                    Timber.e(it)
                    channelsCache = null
                }
                .cacheWithInitialCapacity(1)
            channelsCache = newCache
            cache = newCache
        }
        // Never null here, since the field was either non-null when read or just assigned.
        return cache!!
    }

    override fun loadChannelsByKeyword(
        keyword: String?,
        filter: String?
    ): Observable<ChannelPage> {
        return credentialRepository.loadBearerJwtToken()
            .subscribeOnIoThread()
            .flatMap {
                channelNavigationApi.search(it, keyword, filter)
            }
    }
}
