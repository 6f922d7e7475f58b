/*
 * Forwards to the wrapped collector only values that are
 * ArticleVideoContract.Intent.OnDescriptionLinkClick; any other value is dropped without error.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.FlowCollector

class DescriptionLinkClickCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ArticleVideoContract.Intent.OnDescriptionLinkClick) {
            downstream.emit(value)
        }
    }
}
