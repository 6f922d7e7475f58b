/*
 * Turns a feedback-button click into a cold flow of two actions: first a click event carrying the
 * article and its location, then a view action that opens the feedback dialog for that article.
 * State is read through the provider at each use rather than captured once.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.View
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun feedbackFlow(
    intent: Intent.OnFeedbackBtnClick,
    stateProvider: () -> State,
): Flow<Action> = flow {
    // With no article loaded, the flow completes without emitting either action.
    val article = stateProvider().article ?: return@flow
    emit(
        Event.ClickFeedback(
            article = article,
            location = stateProvider().location,
        ),
    )
    emit(View.ShowFeedbackDialog(article))
}
