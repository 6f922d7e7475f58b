/*
 * Maps a list of ad stubs to an updater that replaces the state's stubs wholesale, so an empty
 * list clears them.
 */
package com.branodex.android.feature.articlelist

import com.branodex.ads.sdk.android.adstub.AdStub
import rx.functions.Func1

internal object StubsToUpdateMapper : Func1<List<AdStub>, (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState> {

    override fun call(adStubs: List<AdStub>): (ArticleListPresenter.ListState) -> ArticleListPresenter.ListState {
        return { state ->
            state.copy(adStubs = adStubs)
        }
    }
}
