/*
 * Resets the unseen-comment count to zero once the last comment has been viewed, whatever its
 * earlier value.
 */
package com.branodex.android.feature.articledetail_live

object LastCommentViewReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(notViewedCommentCount = 0)
    }
}
