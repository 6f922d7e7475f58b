/*
 * Wraps a nullable LiveTitle in a LiveTitleReducer so an Rx map can turn titles into state
 * updates.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.entity.LiveTitle
import rx.functions.Func1

object LiveTitleMapper : Func1<LiveTitle?, (ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
    override fun call(title: LiveTitle?): (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
        return LiveTitleReducer(title)
    }
}
