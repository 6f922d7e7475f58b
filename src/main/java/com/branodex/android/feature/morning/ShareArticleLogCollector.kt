/*
 * Emits one ShareArticle log event, tagged with the presenter's log location and the shared
 * article's id, every time collect is called.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.feature.morning.MorningContract.Action
import com.branodex.client.schema.log.ShareArticle
import kotlinx.coroutines.flow.FlowCollector

internal class ShareArticleLogCollector(
  private val presenter: MorningPresenter
) {
  /**
   * No visited check applies here, so repeated shares each log again.
   */
  suspend fun collect(shareArticle: MorningContract.Intent.ShareArticle, collector: FlowCollector<FlowAction>) {
    // The target is always TARGET_SYSTEM.
    val article = ShareArticle(
      location = presenter.logLocation,
      articleId = shareArticle.article.id,
      target = ShareArticle.TARGET_SYSTEM
    )
    collector.emit(Action.Event.Log(article))
  }
}
