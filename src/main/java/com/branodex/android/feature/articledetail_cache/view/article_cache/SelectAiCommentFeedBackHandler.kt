/*
 * Handles a feedback tap on an AI comment row: it logs the click, saves the new selection and
 * reads it back, then writes the resulting selection into the matching row. The work runs in a
 * cold flow, so nothing happens until it is collected, and each collection saves again. Actions
 * come in a fixed order: the log event, then at most one SetCacheContentRows, then
 * DeleteOldAiCommentFeedBack.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.entity.AiCommentFeedBack
import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.client.schema.log.ClickAICommentFeedback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelectAiCommentFeedBackHandler(
    private val state: () -> ArticleCacheContract.State,
    private val presenter: ArticleCachePresenter,
) {
    operator fun invoke(intent: Intent.OnSelectAiCommentFeedBack): Flow<Action> = flow {
        val location = state().location

        // Selecting the already selected feedback cancels it
        val isSameSelection = intent.newSelection == intent.aiCommentArticle.feedBackSelection
        // Any new selection other than GOOD takes the dislike branch; e.g. current GOOD and new
        // GOOD gives CancelLike, while a non-GOOD choice differing from the current one gives
        // Dislike.
        val ratingType = if (intent.newSelection == AiCommentFeedBack.FeedBack.GOOD) {
            if (isSameSelection) {
                ClickAICommentFeedback.RatingType.CancelLike
            } else {
                ClickAICommentFeedback.RatingType.Like
            }
        } else {
            if (isSameSelection) {
                ClickAICommentFeedback.RatingType.CancelDislike
            } else {
                ClickAICommentFeedback.RatingType.Dislike
            }
        }

        // The log event is emitted before saving, so it is sent even if saving fails.
        emit(
            Action.Event.LogClickAICommentFeedback(
                location = location.convertToLogLocation(),
                articleId = presenter.articleId,
                characterId = intent.aiCommentArticle.aiComment.character.id,
                type = ratingType
            )
        )

        val deleteCacheId = intent.aiCommentArticle.aiComment.character.id
        // Any failure in saving or loading keeps the current feedBackSelection on the row.
        val newAiCommentFeedBack = runCatching {
            presenter.articleAiCommentFeedBackUseCase.saveFeedBack(
                articleId = presenter.articleId,
                characterId = deleteCacheId,
                currentValue = intent.aiCommentArticle.feedBackSelection,
                newValue = intent.newSelection
            )
            presenter.articleAiCommentFeedBackUseCase.loadFeedBack(
                articleId = presenter.articleId,
                characterId = deleteCacheId
            )
        }.onFailure { if (it is CancellationException) throw it }

        val feedBack = if (newAiCommentFeedBack.isSuccess) {
            // If loading yields null, the row's selection becomes null.
            newAiCommentFeedBack.getOrNull()?.feedBack
        } else {
            intent.aiCommentArticle.feedBackSelection
        }

        val updatedArticle = intent.aiCommentArticle
            .copy(feedBackSelection = feedBack)

        // Rows are read again after the save, so the update applies to the rows as they are now.
        val contents = state().cacheContentRows
        val i = contents.indexOfFirstOrNull { item ->
            item.aiCommentArticle?.commentIndex == intent.aiCommentArticle.commentIndex
        }
        // Without a matching row that has an AI comment, no state update is emitted.
        if (i != null && contents[i].aiCommentArticle != null) {
            val updated = contents.toMutableList().apply {
                this[i] = this[i].copy(aiCommentArticle = updatedArticle)
            }
            emit(Action.State.SetCacheContentRows(updated, null))
        }

        // Emitted on every path that gets here, including a failed save or a missing row.
        emit(Action.Event.DeleteOldAiCommentFeedBack)
    }
}
