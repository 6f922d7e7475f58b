/*
 * Turns a Twitter share intent into at most one share event, carrying the presenter's article id
 * and the article's url property, not the shareUrl() used by the Facebook flow. With no article or
 * a null url, the flow completes empty. The URL reflects the article held in state when the flow
 * is collected.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action.Event
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun shareWithTwitterFlow(
    intent: Intent.OnShareWithTwitter,
    stateProvider: () -> State,
    presenter: ArticleCachePresenter,
): Flow<Action> = flow {
    stateProvider().article?.url?.let {
        emit(
            Event.ShareInTwitter(
                articleId = presenter.articleId,
                specialShareUrl = it,
            ),
        )
    }
}
