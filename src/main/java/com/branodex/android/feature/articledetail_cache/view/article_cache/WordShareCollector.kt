/*
 * Turns a word share request into one share event carrying the presenter's article id and the
 * shared word as its special string.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class WordShareCollector(private val presenter: ArticleCachePresenter, private val share: Intent.OnWordShare) {
    suspend fun collect(flowCollector: FlowCollector<Action.Event>) {
        flowCollector.emit(Action.Event.ShareArticle(articleId = presenter.articleId, specialString = share.word))
    }
}
