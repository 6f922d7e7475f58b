/*
 * Emits one error-screen impression log event per invocation, with the location chosen from the
 * presenter: BottomTabArticle when isArticle() is true, otherwise BottomTabVideo.
 */
package com.branodex.android.articletabs

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * エラー画面表示時実行・タブによりログのロケーションが違う
 */
internal class ImpressErrorScreenCollector(
    private val presenter: ArticleTabsPresenter
) : suspend (FlowCollector<FlowAction>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        // The presenter is queried at call time, so the location follows the tab state when the
        // error screen is shown.
        collector.emit(
            ArticleTabsContract.Action.Event.LogImpErrorScreen(
                if (presenter.isArticle()) Location.BottomTabArticle else Location.BottomTabVideo
            )
        )
    }
}
