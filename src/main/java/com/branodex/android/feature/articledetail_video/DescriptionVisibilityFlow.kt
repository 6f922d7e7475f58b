/*
 * Rebuilds the video content row list so the article description row is shown or hidden, then
 * emits the result as one SetVideoContentRows state action. It copies the rows from state, so the
 * list held in state is never changed in place.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.flow.flow

internal fun DescriptionVisibilityFlow(
    getState: () -> ArticleVideoContract.State,
    visibility: ArticleVideoContract.Intent.SetDescriptionVisibility,
) = flow {
    val rows = getState().videoContentRows.toMutableList()
    // Showing needs an article in state. Without one, the rows are emitted unchanged.
    if (visibility.isVisible) {
        getState().article?.also { article ->
            val index = rows.indexOfFirst { it.viewType == VideoContentRow.VIEW_TYPE_TITLE }
            val description = VideoContentRow.getDescription(article)
            // If there is no title row, index is -1 and the description goes in at 0. With the
            // title at 1, it goes in at 2.
            rows.add(index + 1, description)
        }
    } else {
        val descriptionRow = rows.firstOrNull { it.viewType == VideoContentRow.VIEW_TYPE_DESCRIPTION }
        // Only the first description row is removed.
        if (descriptionRow != null) rows.remove(descriptionRow)
    }
    emit(ArticleVideoContract.Action.State.SetVideoContentRows(rows, null))
}
