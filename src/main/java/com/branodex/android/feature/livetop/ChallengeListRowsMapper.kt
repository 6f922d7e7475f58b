/*
 * Builds the challenge list rows from state: one Progress row while loading, otherwise a Header
 * followed by one ChallengeRow per challenge.
 */
package com.branodex.android.feature.livetop

import rx.functions.Func1

object ChallengeListRowsMapper : Func1<LiveTopContract.State, List<LiveTopContract.ChallengeListRow>> {
    override fun call(state: LiveTopContract.State): List<LiveTopContract.ChallengeListRow> {
        return when {
            // A null challengeList is handled like loading, while an empty non-null list yields
            // only the Header.
            state.challengeList == null || state.isChallengeListLoading -> listOf(
                    LiveTopContract.ChallengeListRow.Progress)
            else -> listOf(LiveTopContract.ChallengeListRow.Header) +
                    state.challengeList.map { LiveTopContract.ChallengeListRow.ChallengeRow(it) }
        }
    }
}
