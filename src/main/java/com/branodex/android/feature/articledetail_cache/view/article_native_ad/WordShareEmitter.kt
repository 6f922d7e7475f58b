/*
 * Emits a single share event pairing the presenter's article id with the shared word into the
 * caller's flow collector, without reading any state.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import kotlinx.coroutines.flow.FlowCollector

class WordShareEmitter(
  private val presenter: ArticleNativeAdPresenter,
  private val share: ArticleNativeAdContract.Intent.OnWordShare
) {
  suspend operator fun invoke(collector: FlowCollector<Any>) {
    collector.emit(
      ArticleNativeAdContract.Action.Event.ShareArticle(
        articleId = presenter.articleId,
        specialString = share.word
      )
    )
  }
}
