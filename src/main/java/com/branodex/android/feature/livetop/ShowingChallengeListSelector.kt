/*
 * Reads isShowingChallengeList from the state; the state must not be null, or the assertion
 * throws.
 */
package com.branodex.android.feature.livetop

import rx.functions.Func1

object ShowingChallengeListSelector : Func1<LiveTopContract.State, Boolean> {
    override fun call(state: LiveTopContract.State?): Boolean = state!!.isShowingChallengeList
}
