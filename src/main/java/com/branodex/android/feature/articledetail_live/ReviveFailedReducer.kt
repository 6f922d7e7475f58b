/*
 * Leaves all other fields of the State unchanged and sets a fixed toast message reporting a
 * failure.
 */
package com.branodex.android.feature.articledetail_live

object ReviveFailedReducer : (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
    override fun invoke(it: ArticleLivePresenter.State): ArticleLivePresenter.State {
        return it.copy(
                toastMessage = "復活カードの取得に失敗しました"
        )
    }
}
