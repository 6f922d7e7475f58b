package com.branodex.android.feature.livetop

/**
 * Returns the event when it is OnCloseInvitationHelp, otherwise null.
 */
object OnCloseInvitationHelpFilter : (LiveTopContract.Event) -> LiveTopContract.Event.OnCloseInvitationHelp? {
    override fun invoke(p1: LiveTopContract.Event): LiveTopContract.Event.OnCloseInvitationHelp? =
        p1 as? LiveTopContract.Event.OnCloseInvitationHelp
}
