package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that passes on only [ArticleVideoContract.Intent.OnClickOverlayVideoAd] values.
 */
@InternalCoroutinesApi
class ClickOverlayVideoAdFilterCollector(private val collector: FlowCollector<ArticleVideoContract.Intent.OnClickOverlayVideoAd>) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ArticleVideoContract.Intent.OnClickOverlayVideoAd) {
            collector.emit(value)
        }
    }
}
