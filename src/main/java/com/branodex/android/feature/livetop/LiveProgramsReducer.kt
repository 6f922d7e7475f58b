/*
 * Reducer that applies a program list and its paired message: the list replaces liveVideoPrograms,
 * and the message becomes toastMessage.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LiveVideoProgram

object LiveProgramsReducer :
    (Pair<List<LiveVideoProgram>, String>, LiveTopContract.State) -> LiveTopContract.State {
    /**
     * Receiving programs also hides the challenge list, because isShowingChallengeList is reset to
     * false in the same copy.
     */
    override fun invoke(programsAndMessage: Pair<List<LiveVideoProgram>, String>, state: LiveTopContract.State): LiveTopContract.State =
        state.copy(
            liveVideoPrograms = programsAndMessage.first,
            isShowingChallengeList = false,
            toastMessage = programsAndMessage.second
        )
}
