/*
 * Turns a clicked video-content row into events. Invoking the class with an OnClickItem intent
 * returns a cold flow. For a row with a related article, the flow emits a navigation event and
 * then a click-log event, both carrying the article's index among the related-article rows. For a
 * row with an ad row, it emits an ad-click event for the first ad. State is read through getState
 * only when the flow is collected, and the presenter supplies the source, cache and article
 * identifiers.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.State
import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class OnClickItemFlow(
    private val getState: () -> State,
    private val presenter: ArticleVideoPresenter,
) {
    operator fun invoke(item: Intent.OnClickItem): Flow<Action> = flow {
        // The cast throws ClassCastException if the clicked item is not a VideoContentRow, so
        // OnClickItem intents must only come from such rows.
        val row = item.positionedItem.item as VideoContentRow
        val flowItem = row.relatedArticle
        if (flowItem != null) {
            val rows = getState().videoContentRows
            val precede = mutableListOf<VideoContentRow>()
            // Gathers rows up to, but not including, the first row whose related article equals
            // the clicked one by equals. If no row matches, every row is gathered. Example: for
            // rows [article A, ad, article B, article C] and a click on C, precede holds three
            // rows, two of which have articles, so requiredCount is 2.
            for (currentRow in rows) {
                if (currentRow.relatedArticle == flowItem) {
                    break
                }
                precede.add(currentRow)
            }
            // Position of the clicked article among the related-article rows before it
            val requiredCount = precede.count { it.relatedArticle != null }
            emit(
                Action.Event.NavigateToArticle(
                    flowItem.id,
                    presenter.sourceLocation,
                    presenter.cacheLocation,
                    requiredCount,
                )
            )
            // Emitted after the navigation event, so collectors see navigation first; the link
            // type and the trailing 0 are fixed literals.
            emit(
                Action.Event.LogClickRelatedArticle(
                    flowItem.id,
                    presenter.articleId,
                    presenter.sourceLocation,
                    "platform_link",
                    requiredCount,
                    0,
                    presenter.cacheLocation
                )
            )
        } else {
            // Rows without a related article fall back to their ad row. If the ad row is null or
            // has no ads, the flow completes without emitting.
            val articleAdRow = row.articleAdRow
            if (articleAdRow != null) {
                val ad = articleAdRow.ads.firstOrNull()
                if (ad != null) {
                    emit(Action.Event.ClickArticleAd(
                        ad,
                        articleAdRow
                    ))
                }
            }
        }
    }

    /**
     * Collects the upstream through OnClickItemCollector so that only OnClickItem intents reach
     * the downstream collector.
     */
    class Filter(private val flow: Flow<Any?>) : Flow<Any?> {
        override suspend fun  collect(collector: FlowCollector<Any?>) {
            flow.collect(OnClickItemCollector(collector))
        }
    }
}
