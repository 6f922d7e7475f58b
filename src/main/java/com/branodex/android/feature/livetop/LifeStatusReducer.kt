/*
 * Reducer that stores the given LifeStatus in a copy of the state, leaving every other field as it
 * was.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LifeStatus

object LifeStatusReducer : (LifeStatus, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(lifeStatus: LifeStatus, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(lifeStatus = lifeStatus)
    }
}
