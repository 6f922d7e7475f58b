package com.branodex.android.feature.livetop

/**
 * Returns the event when it is OnClickInvitationHelp, otherwise null.
 */
object OnClickInvitationHelpFilter : (LiveTopContract.Event) -> LiveTopContract.Event.OnClickInvitationHelp? {
    override fun invoke(p1: LiveTopContract.Event): LiveTopContract.Event.OnClickInvitationHelp? =
        p1 as? LiveTopContract.Event.OnClickInvitationHelp
}
