/*
 * Updater that returns a copy with every field equal to the input, so nothing is reset.
 */
package com.branodex.android.feature.articlelist

internal object ClearStateUpdate : (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {

    override fun invoke(state: ArticleListPresenter.ListState): ArticleListPresenter.ListState {
        return state.copy()
    }
}
