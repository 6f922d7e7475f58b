/*
 * Wraps each LifeStatus in a LifeStatusReducer so an Rx map can turn a status stream into state
 * updates.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.entity.LifeStatus
import rx.functions.Func1

object LifeStatusMapper : Func1<LifeStatus, (ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
    override fun call(it: LifeStatus): (ArticleLivePresenter.State) -> ArticleLivePresenter.State {
        return LifeStatusReducer(it)
    }
}
