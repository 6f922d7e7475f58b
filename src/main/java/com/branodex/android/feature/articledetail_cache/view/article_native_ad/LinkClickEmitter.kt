/*
 * Emits into a caller's flow collector a log event for a clicked link and then the navigation to
 * that link, always in that order.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

class LinkClickEmitter(
  private val presenter: ArticleNativeAdPresenter,
  private val click: ArticleNativeAdContract.Intent.OnLinkClick,
  private val getState: () -> ArticleNativeAdContract.State
) {
  suspend operator fun invoke(collector: FlowCollector<Any>) {
    collector.emit(
      ArticleNativeAdContract.Action.Event.LogClickArticleLink(
        articleId = presenter.articleId,
        linkString = click.text,
        linkType = null,
        linkUrl = click.url
      )
    )
    // Here the location's current value is passed, and a missing article only leaves the referrer
    // fields null instead of stopping navigation.
    val location = getState().location.value
    val article = getState().article
    collector.emit(
      NavigationActionFlow.NavigateToCachedArticleLink(
        url = click.url,
        location = location,
        referrerUrl = article?.url,
        referrerShareCode = article?.shareCode
      )
    )
  }
}
