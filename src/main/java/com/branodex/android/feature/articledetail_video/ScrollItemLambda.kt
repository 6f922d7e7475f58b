/*
 * Turns each scrolled-to row into an OnScroll intent offered with trySend, so a refused intent is
 * lost.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.channels.ProducerScope

internal class ScrollItemLambda(
    private val scope: ProducerScope<ArticleVideoContract.Intent>
) : (VideoContentRow) -> Unit {
    override fun invoke(row: VideoContentRow) {
        scope.trySend(ArticleVideoContract.Intent.OnScroll(row))
    }
}
