/*
 * Narrows a nullable screen event to the challenge-activate subtype; any other event or null input
 * returns null.
 */
package com.branodex.android.feature.livetop

object OnClickChallengeActivateOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnClickChallengeActivate? {
    override fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnClickChallengeActivate? =
        event as? LiveTopContract.Event.OnClickChallengeActivate
}
