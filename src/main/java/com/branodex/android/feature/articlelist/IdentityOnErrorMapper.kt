/*
 * Error fallback that ignores the throwable and yields IdentityUpdate, so a failure leaves the
 * state exactly as it was.
 */
package com.branodex.android.feature.articlelist

import rx.functions.Func1

internal object IdentityOnErrorMapper : Func1<Throwable, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(throwable: Throwable): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        return IdentityUpdate
    }
}
