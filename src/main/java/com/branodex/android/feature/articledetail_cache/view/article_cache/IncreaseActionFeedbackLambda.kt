/*
 * Handles a selected article feedback. Other opens the comment input and Cancel does nothing.
 * Every other choice shows a success view and then, if the presenter maps it to a click type,
 * emits a log event.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.entity.Feedback
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event.LogClickArticleFeedback
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowFeedbackComment
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View.ShowFeedbackSentSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the view action and the log event for a selected article feedback.
 */
internal class IncreaseActionFeedbackLambda(
    private val selected: ArticleCacheContract.Intent.OnFeedbackSelected,
    private val presenter: ArticleCachePresenter,
    private val stateProvider: () -> ArticleCacheContract.State
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        when (selected.article) {
            // Other returns early, so it is never logged here.
            Feedback.Article.Other -> {
                collector.emit(ShowFeedbackComment)
                return
            }
            // Cancel emits nothing, neither a view nor a log.
            Feedback.Article.Cancel -> return
            else -> collector.emit(ShowFeedbackSentSuccess)
        }
        // If toClickFeedbackType returns null, the method ends here: the success view has already
        // been shown, but no log is sent.
        val actionType = with(presenter) { selected.article.toClickFeedbackType() } ?: return
        val logAction = LogClickArticleFeedback(
            articleId = presenter.articleId,
            location = stateProvider().location.convertToLogLocation(),
            type = actionType,
            userMessage = null
        )
        collector.emit(logAction)
    }
}
