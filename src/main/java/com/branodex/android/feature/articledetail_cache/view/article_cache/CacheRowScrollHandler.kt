/*
 * Turns a scrolled row into a scroll intent. A row carrying a mediated ad sends OnScrollMediateAd
 * with only that ad, and any other row sends OnScroll with the whole row. Sends use trySend, so
 * they never suspend.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow
import kotlinx.coroutines.channels.ProducerScope

class CacheRowScrollHandler(
    private val scope: ProducerScope<ArticleCacheContract.Intent>
) {
    fun sendScrollIntent(cacheContentRow: CacheContentRow) {
        when (val mediateArticleAd = cacheContentRow.mediateArticleAd) {
            null -> {
                scope.trySend(
                    ArticleCacheContract.Intent.OnScroll(
                        cacheContentRow
                    )
                )
            }

            else -> {
                scope.trySend(
                    ArticleCacheContract.Intent.OnScrollMediateAd(
                        mediateArticleAd
                    )
                )
            }
        }
    }
}
