/*
 * Safe-casts an event to the close-challenge-list subtype, returning null for every other event.
 */
package com.branodex.android.feature.livetop

object OnCloseChallengeListOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnCloseChallengeList? {
    override fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnCloseChallengeList? =
        event as? LiveTopContract.Event.OnCloseChallengeList
}
