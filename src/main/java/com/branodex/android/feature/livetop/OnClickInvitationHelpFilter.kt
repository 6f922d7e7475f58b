/*
 * Returns the event as OnClickInvitationHelp when it is that type, and null otherwise, so other
 * events can be dropped.
 */
package com.branodex.android.feature.livetop

object OnClickInvitationHelpFilter : (LiveTopContract.Event) -> LiveTopContract.Event.OnClickInvitationHelp? {
    override fun invoke(event: LiveTopContract.Event): LiveTopContract.Event.OnClickInvitationHelp? =
        event as? LiveTopContract.Event.OnClickInvitationHelp
}
