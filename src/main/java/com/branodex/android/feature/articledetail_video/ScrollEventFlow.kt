/*
 * Turns one scroll intent into at most one event. A row carrying an ad gives an ad-scroll event.
 * Otherwise a row with a related article gives a related-video impression log with the row's
 * position. A row with neither emits nothing. Ads take priority over related articles.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.entity.Article
import com.branodex.android.extension.indexOrNullOf
import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollEventFlow(
    private val scroll: ArticleVideoContract.Intent.OnScroll,
    private val getState: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val articleAdRow: ArticleAdRow? = scroll.videoContentRow.articleAdRow
        if (articleAdRow != null) {
            collector.emit(ArticleVideoContract.Action.Event.ScrollArticleAd(articleAdRow))
            // Returning here stops a row that has both an ad and a related article from also
            // logging a related-video impression.
            return
        }
        val relatedArticle: Article? = scroll.videoContentRow.relatedArticle
        if (relatedArticle != null) {
            // Position counted among the related-video rows only
            val videoRowIndex = getState().videoContentRows.filter { row: VideoContentRow ->
                row.relatedArticle != null
            }.indexOrNullOf(scroll.videoContentRow) ?: -1
            // Example: with rows [ad, relA, relB], scrolling relB gives index 1 because the ad row
            // is filtered out. The index falls back to -1 when the lookup yields null.
            collector.emit(
                ArticleVideoContract.Action.Event.LogImpRelatedVideo(
                    relatedArticle.id,
                    presenter.cacheLocation.convertToLogLocation(),
                    videoRowIndex,
                    presenter.sourceLocation.convertToLogLocation()
                )
            )
        }
    }
}
