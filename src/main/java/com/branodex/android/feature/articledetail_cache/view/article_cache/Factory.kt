/*
 * Dagger assisted factory that creates an ArticleCachePresenter from values supplied at runtime
 * rather than from the object graph.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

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
        @Assisted("lastLocation") lastLocation: Location?
    ): ArticleCachePresenter
}
