/*
 * Serves as the accumulator for an RxJava 1 scan over list-state updaters: each emitted function
 * is applied to the previous state, and its result becomes the next state.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.data.util.isStagingOrQa
import rx.functions.Func2
import timber.log.Timber

internal object ApplyStateUpdate : Func2<ArticleListPresenter.ListState, ((ArticleListPresenter.ListState) -> ArticleListPresenter.ListState), ArticleListPresenter.ListState> {

    override fun call(state: ArticleListPresenter.ListState, updater: ((ArticleListPresenter.ListState) -> ArticleListPresenter.ListState)): ArticleListPresenter.ListState {
        val newState = updater(state)
        // Row counts before and after the update are logged only on staging or QA builds.
        if (isStagingOrQa()) {
            Timber.d("oldState:${state.articles.size}")
            Timber.d("newState:${newState.articles.size}")
        }
        return newState
    }
}
