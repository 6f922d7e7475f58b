package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Applies the presenter's view actions to the fragment for as long as the launching scope lives.
 */
internal class ArticleCacheViewEvents(
    private val views: Flow<ArticleCacheContract.Action.View>,
    private val fragment: ArticleCacheFragment,
    private val presenter: ArticleCachePresenter
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        views.collect(ArticleCacheActionCollector(fragment, presenter))
    }
}
