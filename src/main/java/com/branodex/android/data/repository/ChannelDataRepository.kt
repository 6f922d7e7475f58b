/*
 * Loads a channel's detail from the v2 channel API, using an auth token from credentialRepository.
 * The detail's articles are stored in articleRepository's cache before the detail is emitted.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.v2.ChannelApi
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ChannelRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.ChannelDetail
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers

class ChannelDataRepository
@Inject constructor(
        val credentialRepository: CredentialRepository,
        val articleRepository: ArticleRepository,
        val serviceApiV2Adapter: ServiceApiV2Adapter
) : ChannelRepository {

    // Read from the adapter on first access.
    val channelApi: ChannelApi by lazy { serviceApiV2Adapter.channelApi }

    // The token load also subscribes on the IO scheduler, because subscribeOn acts on the whole
    // upstream chain.
    override fun loadDetail(id: Long): Observable<ChannelDetail> = credentialRepository.loadAuthToken()
            .subscribeOn(Schedulers.io())
            .flatMap { channelApi.loadDetail(it, id) }
            .doOnNext { articleRepository.setCache(it.articles) }

}
