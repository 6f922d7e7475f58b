/*
 * Wraps an upstream flow so that, on every collect, its values are passed through a new
 * ArticleVideoIntentCollector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ArticleVideoIntentFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun  collect(collector: FlowCollector<Any?>) {
        flow.collect(ArticleVideoIntentCollector(collector))
    }
}
