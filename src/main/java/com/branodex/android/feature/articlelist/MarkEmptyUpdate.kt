/*
 * Updater that sets isError only when the state has no rows; with at least one row it returns the
 * state unchanged.
 */
package com.branodex.android.feature.articlelist

internal object MarkEmptyUpdate : (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
    override fun invoke(state: ArticleListPresenter.ListState): ArticleListPresenter.ListState {
        return if (state.articles.isEmpty()) {
            state.copy(isError = true)
        } else state
    }
}
