/*
 * Wraps a flow of view actions. collectActions suspends while collecting it, handing every action
 * to a new collector bound to the fragment and presenter.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.Flow

class ArticleCacheActionFlow(
    private val flow: Flow<ArticleCacheContract.Action.View>,
    private val fragment: ArticleCacheFragment,
    private val presenter: ArticleCachePresenter
) {

    suspend fun collectActions() {
        flow.collect(ArticleCacheActionCollector(fragment, presenter))
    }

}
