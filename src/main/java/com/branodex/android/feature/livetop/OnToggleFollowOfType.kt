/*
 * Returns the event as a follow-toggle event when it is one, otherwise null.
 */
package com.branodex.android.feature.livetop

object OnToggleFollowOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnToggleFollow? {
    override operator fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnToggleFollow? =
        (event as? LiveTopContract.Event.OnToggleFollow)
}
