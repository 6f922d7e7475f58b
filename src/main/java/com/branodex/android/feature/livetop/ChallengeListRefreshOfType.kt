/*
 * Returns the value as a RefreshChallenge event when it is one, and null for any other value,
 * including null.
 */
package com.branodex.android.feature.livetop

object ChallengeListRefreshOfType : (Any?) -> LiveTopContract.Event.RefreshChallenge? {
    override fun invoke(value: Any?): LiveTopContract.Event.RefreshChallenge? {
        return if (value is LiveTopContract.Event.RefreshChallenge) {
            value
        } else {
            null
        }
    }
}
