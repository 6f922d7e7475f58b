/*
 * Turns a click on an AI comment's collapse control into a flow of actions. It flips the comment's
 * collapse status, emits a click log event, then replaces the matching row in the current state's
 * content rows. A comment whose status is UN_COLLAPSE emits nothing.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event.LogClickViewFullAIComment
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.State.SetCacheContentRows
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.client.schema.log.ClickViewFullAIComment
import kotlinx.coroutines.flow.flow

/**
 * Toggles the collapse state of an AI comment, logs the click and updates the content rows.
 */
internal class IncreaseActionCollapseHandler(
    private val stateProvider: () -> ArticleCacheContract.State,
    private val presenter: ArticleCachePresenter
) {

    operator fun invoke(collapse: ArticleCacheContract.Intent.OnClickAiCommentCollapse) = flow {
        val originalArticle = collapse.aiCommentArticle
        // EXPAND becomes COLLAPSE and is logged as Fold. COLLAPSE and INITIALIZE both become
        // EXPAND and are logged as Expand, so a comment that was never toggled opens on its first
        // click.
        val (updatedArticle, actionType) = when (originalArticle.collapseData.collapseStatus) {
            CacheContentRow.AiCommentArticle.CollapseStatus.EXPAND -> {
                collapse.aiCommentArticle.copy(
                    collapseData = originalArticle.collapseData
                        .copy(collapseStatus = CacheContentRow.AiCommentArticle.CollapseStatus.COLLAPSE)
                ) to ClickViewFullAIComment.ActionType.Fold
            }
            CacheContentRow.AiCommentArticle.CollapseStatus.COLLAPSE,
            CacheContentRow.AiCommentArticle.CollapseStatus.INITIALIZE -> {
                collapse.aiCommentArticle.copy(
                    collapseData = originalArticle.collapseData
                        .copy(collapseStatus = CacheContentRow.AiCommentArticle.CollapseStatus.EXPAND)
                ) to ClickViewFullAIComment.ActionType.Expand
            }
            CacheContentRow.AiCommentArticle.CollapseStatus.UN_COLLAPSE -> {
                // 折りたたみが無効なので処理なし
                null to null
            }
        }

        // Both values are null only for UN_COLLAPSE, so the flow ends here before any log or state
        // action.
        if (updatedArticle == null || actionType == null) return@flow

        // The log is emitted before the row lookup, so it is sent even if no matching row is found
        // below.
        emit(
            LogClickViewFullAIComment(
                location = stateProvider().location.convertToLogLocation(),
                articleId = presenter.articleId,
                characterId = collapse.aiCommentArticle.aiComment.character.id,
                type = actionType
            )
        )

        val cacheContentRows = stateProvider().cacheContentRows
        // The row is matched by the comment's commentIndex, not by list position. If no row
        // matches, the flow ends without updating the rows.
        val index = cacheContentRows.indexOfFirstOrNull(AiCommentIndexPredicate(originalArticle.commentIndex))
            ?: return@flow

        // A matching row that has no aiCommentArticle is left untouched.
        if (cacheContentRows[index].aiCommentArticle == null) return@flow

        // The list is copied so the state's own list is not changed. For example, rows [A, B, C]
        // with the match at 1 yield [A, B', C].
        val updatedList = cacheContentRows.toMutableList().also {
            it[index] = it[index].copy(
                aiCommentArticle = updatedArticle
            )
        }
        emit(SetCacheContentRows(updatedList, null))
    }
}
