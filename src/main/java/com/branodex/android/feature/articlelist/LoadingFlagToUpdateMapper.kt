/*
 * Maps each page-loading flag emission to an updater that sets isPageLoading to that value,
 * whether true or false.
 */
package com.branodex.android.feature.articlelist

import rx.functions.Func1

internal object LoadingFlagToUpdateMapper : Func1<Boolean, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(pageLoading: Boolean): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        return { state ->
            state.copy(isPageLoading = pageLoading)
        }
    }
}
