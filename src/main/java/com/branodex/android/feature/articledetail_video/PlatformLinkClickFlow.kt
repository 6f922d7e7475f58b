/*
 * Turns a platform link click into actions. It logs the click when the article has a video, then
 * navigates to the referrer web view when a share URL can be built. When both apply, the log
 * action comes first. Filter wraps a flow so each collection passes through
 * PlatformLinkClickCollector.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.util.ShareUtil
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class PlatformLinkClickFlow(
    private val getState: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter,
) {
    /**
     * invoke lets an instance be called like a function, with one flow per click intent.
     */
    operator fun invoke(
        platformLinkClick: ArticleVideoContract.Intent.OnPlatformLinkClick,
    ) = flow {
        val article = getState().article
        // With no article in state, neither the log nor the navigation action is emitted.
        if (article == null) {
            return@flow
        }

        article.video?.let { video ->
            emit(
                ArticleVideoContract.Action.Event.LogClickArticleLink(
                    presenter.articleId,
                    video.platform,
                    "original_article",
                    article.url
                )
            )
        }

        val specificReferrerUrl = ShareUtil.getShareUrl(article.url, article.shareCode)
        // A null share URL skips navigation, so only the log action, if any, is emitted.
        if (specificReferrerUrl != null) {
            emit(
                NavigationActionFlow.NavigateToReferrerWebView(
                    article.url,
                    specificReferrerUrl,
                    article.shareCode
                )
            )
        }
    }

    /**
     * Filter takes any Flow and changes only the collector, not the upstream.
     */
    class Filter<T>(private val upstream: Flow<T>) : Flow<T> {
        /**
         * Each collect re-collects upstream behind a new PlatformLinkClickCollector.
         */
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(PlatformLinkClickCollector(collector))
        }
    }
}
