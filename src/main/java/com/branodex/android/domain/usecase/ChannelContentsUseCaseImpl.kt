/*
 * Serves channel and coupon content lists by fetching them from the repository with a bearer token
 * and the last cached location, all on the IO dispatcher. For channels, the first page (null page
 * token) is read from and written to a per-channel cache, while later pages always go to the
 * repository; clearCache drops that entry. After each channel fetch, articles found in the items
 * are pushed into the article cache in a child coroutine.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LocationRepository
import com.branodex.android.entity.ContentList
import com.branodex.android.extension.toSuspend

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelContentsUseCaseImpl @Inject constructor(
    private val channelContentsRepository: ChannelContentsRepository,
    private val credentialRepository: CredentialRepository,
    private val locationRepository: LocationRepository,
    private val articleRepository: ArticleRepository
) :
    ChannelContentsUseCase {

    override fun clearCache(v3ChannelId: String) {
        channelContentsRepository.clearCache(v3ChannelId)
    }

    override suspend fun getChannelContents(v3ChannelId: String, nextPageToken: String?): ContentList {
        return withContext(Dispatchers.IO) {
            // Only the first page is served from and stored in the cache
            if (nextPageToken == null) {
                // A cache hit returns at once, skipping the token load, location lookup and
                // article caching.
                channelContentsRepository.getCachedChannelContents(v3ChannelId)?.let {
                    return@withContext it
                }
            }

            val authorizationToken = credentialRepository.loadBearerJwtToken().toSuspend()
            // Location is optional; when none is cached, latitude and longitude are both passed as
            // null.
            val location = locationRepository.getCachedLocation()
            val latitude = location?.latitude?.toFloat()
            val longitude = location?.longitude?.toFloat()
            val contents = channelContentsRepository.getChannelContents(
                v3ChannelId,
                authorizationToken,
                latitude,
                longitude,
                nextPageToken
            )
            if (nextPageToken == null) {
                channelContentsRepository.setCachedChannelContents(v3ChannelId, contents)
            }
            // This launch is a child of the withContext scope, so the call does not return the
            // list until article caching on the Default dispatcher has finished.
            launch(Dispatchers.Default) {
                contents.items.forEach { content ->
                    content.article?.let {
                        articleRepository.setCache(it)
                    }
                    content.articles?.let {
                        articleRepository.setCache(it)
                    }
                }
            }
            contents
        }
    }

    /**
     * Coupon lists are never cached; every call fetches, passing the page token through unchanged.
     */
    override suspend fun getCouponContents(nextPageToken: String?): ContentList {
        return withContext(Dispatchers.IO) {
            val authorizationToken = credentialRepository.loadBearerJwtToken().toSuspend()
            val location = locationRepository.getCachedLocation()
            val latitude = location?.latitude?.toFloat()
            val longitude = location?.longitude?.toFloat()
            channelContentsRepository.getCouponContents(
                authorizationToken,
                latitude,
                longitude,
                nextPageToken
            )
        }
    }
}
