/*
 * Returns the given state untouched; used as the no-op reducer when errors are passed through.
 */
package com.branodex.android.feature.articledetail_live

object IdentityReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state
    }
}
