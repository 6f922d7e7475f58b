/*
 * Returns the value as a Refresh event when it is one; any other value, including null, gives
 * null.
 */
package com.branodex.android.feature.livetop

object ChallengeRefreshOfType : (Any?) -> LiveTopContract.Event.Refresh? {
    override fun invoke(value: Any?): LiveTopContract.Event.Refresh? {
        return if (value is LiveTopContract.Event.Refresh) {
            value
        } else {
            null
        }
    }
}
