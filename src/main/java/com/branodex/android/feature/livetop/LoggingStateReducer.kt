/*
 * Applies a state-transforming function to the current state and returns the result, fitting the
 * accumulator shape of a scan over reducers.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.data.util.isStagingOrQa

import rx.functions.Func2

import timber.log.Timber

object LoggingStateReducer : Func2<LiveTopContract.State, (LiveTopContract.State) -> LiveTopContract.State, LiveTopContract.State> {
    override fun call(state: LiveTopContract.State, reducer: (LiveTopContract.State) -> LiveTopContract.State): LiveTopContract.State {
        val newState = reducer(state)
        // Old and new states go to the debug log only when isStagingOrQa is true.
        if (isStagingOrQa()) {
            Timber.d("oldState:$state")
            Timber.d("newState:$newState")
        }
        return newState
    }
}
