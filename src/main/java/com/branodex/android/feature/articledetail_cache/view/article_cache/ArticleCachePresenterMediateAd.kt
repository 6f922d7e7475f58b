/*
 * Turns a mediated-ad scroll intent into a one-event flow carrying the ad and page locations.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.flow

internal fun ArticleCachePresenter.impressMediateAdOnScroll(
    intent: ArticleCacheContract.Intent.OnScrollMediateAd,
    state: () -> ArticleCacheContract.State
) = flow {
    emit(
        ArticleCacheContract.Action.Event.ImpressMediateAd(
            mediateArticleAd = intent.mediateArticleAd,
            location = state().location,
            sourceLocation = sourceLocation
        )
    )
}
