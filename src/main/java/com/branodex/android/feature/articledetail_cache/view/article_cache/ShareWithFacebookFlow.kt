/*
 * Turns a Facebook share intent into at most one share event, carrying the presenter's article id
 * and the URL returned by the article's shareUrl(). When there is no article or shareUrl() gives
 * null, the flow completes without emitting. State is read only when the flow is collected.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun shareWithFacebookFlow(
    intent: Intent.OnShareWithFacebook,
    stateProvider: () -> State,
    presenter: ArticleCachePresenter,
): Flow<Action> = flow {
    stateProvider().article?.shareUrl()?.let {
        emit(
            Event.ShareInFacebook(
                articleId = presenter.articleId,
                specialShareUrl = it,
            ),
        )
    }
}
