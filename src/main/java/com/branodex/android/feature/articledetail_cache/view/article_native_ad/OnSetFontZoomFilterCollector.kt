/*
 * Passes to the wrapped collector only values that are Intent.OnSetFontZoom and drops all others
 * silently; the wrapper holds no state beyond the collector.
 */
package com.branodex.android.feature.articledetail_cache.view.article_native_ad

import com.branodex.android.feature.articledetail_cache.view.article_native_ad.ArticleNativeAdContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class OnSetFontZoomFilterCollector(private val collector: FlowCollector<Any>): FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is Intent.OnSetFontZoom) {
            collector.emit(value)
        }
    }


}
