/*
 * Forwards OnResume intents to the wrapped collector; null and values of other types fail the cast
 * and are skipped.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

public class OnResumeCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = value as? ArticleVideoContract.Intent.OnResume
        if (target != null) {
            collector.emit(target)
        }
    }
}
