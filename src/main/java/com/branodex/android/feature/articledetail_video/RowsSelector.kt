package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.model.VideoContentRow

// Selects the video content rows from a presenter state.
internal object RowsSelector : (ArticleVideoContract.State) -> List<VideoContentRow> {

    fun selectVideoRows(state: ArticleVideoContract.State): List<VideoContentRow> =
        state.videoContentRows

    /**
     * Lets this object be passed wherever a state-to-rows function is expected.
     */
    override fun invoke(p1: ArticleVideoContract.State): List<VideoContentRow> =
        selectVideoRows(p1)
}
