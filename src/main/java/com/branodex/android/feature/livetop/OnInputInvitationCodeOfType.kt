/*
 * Picks out invitation-code input events by safe cast; other events and null both map to null.
 */
package com.branodex.android.feature.livetop

object OnInputInvitationCodeOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.OnInputInvitationCode? {
    override fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.OnInputInvitationCode? =
        (event as? LiveTopContract.Event.OnInputInvitationCode)
}
