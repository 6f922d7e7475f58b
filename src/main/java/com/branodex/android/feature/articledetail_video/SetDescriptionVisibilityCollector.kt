/*
 * Forwards values that are SetDescriptionVisibility intents to the downstream collector and drops
 * everything else without throwing.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class SetDescriptionVisibilityCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.SetDescriptionVisibility) {
            downstream.emit(value)
        }
    }
}
