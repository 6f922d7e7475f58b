/*
 * Replaces the state's challenge with the given one; passing a null challenge clears it.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.Challenge

object ChallengeReducer : (Challenge?, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(challenge: Challenge?, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(challenge = challenge)
    }
}
