package com.branodex.android.feature.articledetail_live

/**
 * Copies likeCount from the incoming state onto itself.
 */
object OnLikeReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(likeCount = state.likeCount)
    }
}
