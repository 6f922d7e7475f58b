/*
 * Clears the toast message after it has been shown, so the same toast is not shown again.
 */
package com.branodex.android.feature.articledetail_live

object ToastMessageDisplayedReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(state: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return state.copy(toastMessage = null)
    }
}
