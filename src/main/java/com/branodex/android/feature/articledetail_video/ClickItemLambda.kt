/*
 * Wraps a tapped row and its position in an OnClickItem intent and offers it to the producer scope
 * without suspending. The intent is lost if the channel refuses it.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.adapter.PositionedItem
import kotlinx.coroutines.channels.ProducerScope

internal class ClickItemLambda(
    private val scope: ProducerScope<ArticleVideoContract.Intent>
) : (PositionedItem<VideoContentRow>) -> Unit {
    override fun invoke(item: PositionedItem<VideoContentRow>) {
        scope.trySend(ArticleVideoContract.Intent.OnClickItem(item))
    }
}
