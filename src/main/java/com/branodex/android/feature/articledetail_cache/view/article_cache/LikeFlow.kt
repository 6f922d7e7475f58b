/*
 * Handles a like-button click as a cold flow of actions. It stores the like choice for the
 * article, updates the footer like button, rewrites the footer row in the cached content rows, and
 * finally logs the click. Nothing is emitted if no article is loaded. The shown count comes from
 * the article's stored count, not from the footer row.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.extension.indexOfFirstOrNull
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.client.schema.log.ClickArticleFeedback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun likeFlow(
    click: Intent.OnLikeBtnClick,
    stateProvider: () -> State,
    presenter: ArticleCachePresenter,
): Flow<Action> = flow {
    val article = stateProvider().article ?: return@flow
    emit(
        Event.SetLikeArticleCache(
            articleId = presenter.articleId,
            isLike = click.isLike,
        ),
    )
    // A null count is taken as zero, and liking adds one: a stored 5 shows 6 when liked and 5 when
    // unliked.
    var likeCount = article.likeCount ?: 0
    if (click.isLike) {
        likeCount++
    }
    emit(
        View.UpdateFooterLikeButton(
            isLike = click.isLike,
            likeCount = likeCount,
            withAnimation = click.withAnimation,
        ),
    )

    // State is read again after each emit, since earlier actions may have updated it
    val rows = stateProvider().cacheContentRows
    val index = rows.indexOfFirstOrNull(IsArticleFooterRow)
    // Without a footer row, the row list is left as it is and no state action is emitted.
    if (index != null) {
        val newRows = rows.toMutableList()
        newRows[index] = newRows[index].copy(
            isLike = click.isLike,
            likeCount = likeCount,
        )
        emit(Action.State.SetCacheContentRows(newRows, null))
    }

    emit(
        Event.LogClickArticleFeedback(
            articleId = presenter.articleId,
            location = stateProvider().location.convertToLogLocation(),
            type = if (click.isLike) {
                ClickArticleFeedback.Type.Like
            } else {
                ClickArticleFeedback.Type.Unlike
            },
            null,
        ),
    )
}
