/*
 * Handles a tapped link in the cached article by emitting a log event and then a navigation
 * action, in that order, to the given collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

class LinkClickCollector(
    private val presenter: ArticleCachePresenter,
    private val click: Intent.OnLinkClick,
    private val stateProvider: () -> State
) {
    suspend fun collect(flowCollector: FlowCollector<FlowAction>) {
        // The click carries only text and URL, so the link type is passed as null.
        val logClickArticleLinkEvent = Action.Event.LogClickArticleLink(
            articleId = presenter.articleId,
            linkString = click.text,
            linkType = null,
            linkUrl = click.url
        )
        flowCollector.emit(logClickArticleLinkEvent)
        // Location and article are read from the current state when collection runs; a null
        // article leaves both referrer fields null.
        val location = stateProvider().location.value
        val article = stateProvider().article
        val navigationAction = NavigationActionFlow.NavigateToCachedArticleLink(
            url = click.url,
            location = location,
            referrerUrl = article?.url,
            referrerShareCode = article?.shareCode
        )
        flowCollector.emit(navigationAction)
    }
}
