/*
 * Sets the unseen-comment count from an OnInsertNotvisibleComment event, replacing the old count
 * rather than adding to it.
 */
package com.branodex.android.feature.articledetail_live

class InsertNotvisibleCommentReducer(private val event: ArticleLivePresenter.Event) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        // The cast throws ClassCastException for any other event type.
        return state.copy(notViewedCommentCount = (event as ArticleLivePresenter.Event.OnInsertNotvisibleComment).count)
    }
}
