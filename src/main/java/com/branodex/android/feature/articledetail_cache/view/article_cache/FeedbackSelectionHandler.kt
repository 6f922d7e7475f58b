/*
 * Wraps a chosen feedback item for an article in OnFeedbackSelected and sends it to the presenter.
 * It keeps no state between calls.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.entity.Feedback

class FeedbackSelectionHandler(
    private val presenter: ArticleCachePresenter
) {
    fun sendFeedbackSelected(article: Feedback.Article) {
        presenter.sendIntent(ArticleCacheContract.Intent.OnFeedbackSelected(article))
    }
}
