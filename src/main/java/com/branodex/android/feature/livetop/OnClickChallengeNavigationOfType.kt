/*
 * Narrows a nullable event to the challenge-navigation subtype by safe cast, yielding null for
 * null or non-matching events.
 */
package com.branodex.android.feature.livetop

object OnClickChallengeNavigationOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnClickChallengeNavigation? {
    override fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnClickChallengeNavigation? =
        (event as? LiveTopContract.Event.OnClickChallengeNavigation)
}
