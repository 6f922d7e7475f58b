/*
 * Error fallback that ignores the throwable and yields MarkEmptyUpdate, so a failure flags an
 * error only when no rows are loaded.
 */
package com.branodex.android.feature.articlelist

import rx.functions.Func1

internal object EmptyOnErrorMapper : Func1<Throwable, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(throwable: Throwable): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        return MarkEmptyUpdate
    }
}
