package com.branodex.android.feature.livetop

object ChallengeRefreshOfType : (Any?) -> LiveTopContract.Event.Refresh? {
    override fun invoke(p1: Any?): LiveTopContract.Event.Refresh? {
        // Filters for Refresh only; anything else, including null, gives null.
        return if (p1 is LiveTopContract.Event.Refresh) {
            p1
        } else {
            null
        }
    }
}
