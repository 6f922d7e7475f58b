/*
 * The count rises by exactly one per OnLike event, with no upper limit or check against likes
 * already counted.
 */
package com.branodex.android.feature.articledetail_live

/**
 * Adds the user's like to likeCount.
 */
object OnLikeReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(likeCount = state.likeCount + 1)
    }
}
