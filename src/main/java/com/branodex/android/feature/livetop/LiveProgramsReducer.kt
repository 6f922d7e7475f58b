package com.branodex.android.feature.livetop

import com.branodex.android.entity.LiveVideoProgram

/**
 * The pair holds programs first and toast text second; isShowingChallengeList is also cleared.
 */
object LiveProgramsReducer :
    (Pair<List<LiveVideoProgram>, String>, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(p1: Pair<List<LiveVideoProgram>, String>, p2: LiveTopContract.State): LiveTopContract.State =
        p2.copy(
            liveVideoPrograms = p1.first,
            isShowingChallengeList = false,
            toastMessage = p1.second
        )
}
