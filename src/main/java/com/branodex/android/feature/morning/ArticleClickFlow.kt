/*
 * Turns an article click intent into a navigation event and a ClickArticle log event, both built
 * from the row's article and placement, with the log also carrying the presenter's log location.
 */
package com.branodex.android.feature.morning

import com.branodex.client.schema.log.ClickArticle
import kotlinx.coroutines.flow.FlowCollector

class ArticleClickFlow(
    private val click: MorningContract.Intent.ClickArticle,
    private val presenter: MorningPresenter,
) {
    suspend operator fun invoke(collector: FlowCollector<MorningContract.Action>) {
        val article = click.articleRow.article
        val placement = click.articleRow.placement
        // Navigation is emitted before the log, so collectors see the navigate event first.
        collector.emit(
            MorningContract.Action.Event.NavigateToArticle(article = article, placement = placement),
        )
        val log = ClickArticle(
            location = presenter.logLocation,
            articleId = article.id,
            placement = placement,
            logicType = article.logicType,
            layoutType = article.layoutType,
        )
        collector.emit(MorningContract.Action.Event.Log(log))
    }
}
