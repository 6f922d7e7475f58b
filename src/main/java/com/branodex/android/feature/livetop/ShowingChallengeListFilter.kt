/*
 * Predicate that is true exactly when the state's isShowingChallengeList flag is set.
 */
package com.branodex.android.feature.livetop

object ShowingChallengeListFilter : (LiveTopContract.State) -> Boolean {
    override fun invoke(it: LiveTopContract.State): Boolean = it.isShowingChallengeList
}
