package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.view.adapter.PositionedItem
import kotlinx.coroutines.channels.ProducerScope

class ClickItemHandler(
    private val scope: ProducerScope<ArticleCacheContract.Intent>
) {
    fun sendClickItem(positionedItem: PositionedItem) {
        // Non-suspending send; the click is dropped if the channel cannot take it now.
        scope.trySend(ArticleCacheContract.Intent.OnClickItem(positionedItem))
    }
}
