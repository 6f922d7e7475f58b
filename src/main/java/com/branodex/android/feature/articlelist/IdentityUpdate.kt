/*
 * Updater that returns the very same state instance, so applying it changes nothing.
 */
package com.branodex.android.feature.articlelist

internal object IdentityUpdate : (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {

    override fun invoke(state: ArticleListPresenter.ListState): ArticleListPresenter.ListState {
        return state
    }
}
