/*
 * Emits an impression event for the overlay ad stub held in state, read through getState at each
 * call.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Action
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.State
import kotlinx.coroutines.flow.FlowCollector

internal class ImpressOverlayAdCollector(private val getState: () -> State) {

    suspend operator fun invoke(collector: FlowCollector<Action>) {
        // With no stub in state, nothing is emitted.
        val overlayAdStub = getState().overlayAdStub ?: return
        collector.emit(Action.Event.ImpressOverlayAd(overlayAdStub))
    }
}
