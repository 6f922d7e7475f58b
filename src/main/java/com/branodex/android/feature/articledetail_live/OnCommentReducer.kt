/*
 * Puts the comment from an OnComment event at the front of the list, so the list runs newest
 * first: [b, c] becomes [a, b, c].
 */
package com.branodex.android.feature.articledetail_live

class OnCommentReducer(private val event: ArticleLivePresenter.Event) : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(comments = listOf(((event as ArticleLivePresenter.Event.OnComment).comment)) + state.comments)
    }
}
