/*
 * Forwards only OnPlatformLinkClick intents to the downstream collector, and any other value is
 * ignored without ending collection.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class PlatformLinkClickCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.OnPlatformLinkClick) {
            downstream.emit(value)
        }
    }
}
