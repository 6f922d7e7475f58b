package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only LoadOverLayAd intents, in upstream order; the typed result rests on the collector's
 * type check.
 */
class LoadOverlayAdFilter(
    private val flow: Flow<Any?>,
) : Flow<Intent.LoadOverLayAd> {
    override suspend fun collect(collector: FlowCollector<Intent.LoadOverLayAd>) {
        flow.collect(
            LoadOverlayAdFilterCollector(
                collector,
            ),
        )
    }
}
