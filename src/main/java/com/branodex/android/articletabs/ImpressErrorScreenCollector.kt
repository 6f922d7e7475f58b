package com.branodex.android.articletabs

import com.branodex.android.entity.log.Location
import kotlinx.coroutines.flow.FlowCollector

/**
 * エラー画面表示時実行・タブによりログのロケーションが違う
 */
internal class ImpressErrorScreenCollector(
    private val presenter: ArticleTabsPresenter
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Any tab that is not the article tab is logged with the video tab location.
        collector.emit(
            ArticleTabsContract.Action.Event.LogImpErrorScreen(
                if (presenter.isArticle()) Location.bottomTabArticle else Location.bottomTabVideo
            )
        )
    }
}
