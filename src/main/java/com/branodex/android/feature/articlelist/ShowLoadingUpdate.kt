/*
 * Updater that sets isFirstLoading to true; the updater from ArticlesToAppendMapper sets it back
 * to false.
 */
package com.branodex.android.feature.articlelist

internal object ShowLoadingUpdate : (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {

    override fun invoke(state: ArticleListPresenter.ListState): ArticleListPresenter.ListState {
        return state.copy(isFirstLoading = true)
    }
}
