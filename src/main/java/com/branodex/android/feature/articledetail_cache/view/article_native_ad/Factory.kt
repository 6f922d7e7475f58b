/*
 * Dagger assisted factory that builds an ArticleNativeAdPresenter from call-time values instead of
 * values from the graph.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        articleId: Long,
        @Assisted("sourceLocation") sourceLocation: Location,
        @Assisted("lastLocation") lastLocation: Location?,
        @Assisted("clickId") clickId: String?,
        @Assisted("bidId") bidId: String?
    ): ArticleNativeAdPresenter
}
