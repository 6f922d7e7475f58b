/*
 * Returns the event as OnCloseInvitationHelp when it is that type, and null otherwise, so other
 * events can be dropped.
 */
package com.branodex.android.feature.livetop

object OnCloseInvitationHelpFilter : (LiveTopContract.Event) -> LiveTopContract.Event.OnCloseInvitationHelp? {
    override fun invoke(event: LiveTopContract.Event): LiveTopContract.Event.OnCloseInvitationHelp? =
        event as? LiveTopContract.Event.OnCloseInvitationHelp
}
