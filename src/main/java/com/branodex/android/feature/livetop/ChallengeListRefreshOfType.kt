package com.branodex.android.feature.livetop

object ChallengeListRefreshOfType : (Any?) -> LiveTopContract.Event.RefreshChallenge? {
    override fun invoke(p1: Any?): LiveTopContract.Event.RefreshChallenge? {
        // Acts as a type filter: any other event, or null, yields null.
        return if (p1 is LiveTopContract.Event.RefreshChallenge) {
            p1
        } else {
            null
        }
    }
}
