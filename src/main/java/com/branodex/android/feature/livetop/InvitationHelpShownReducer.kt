/*
 * Reduces an invitation-help click by showing the help; the event's fields are unread, and an
 * already-true flag stays true.
 */
package com.branodex.android.feature.livetop

private object InvitationHelpShownReducer :
    (LiveTopContract.Event.OnClickInvitationHelp, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(
        event: LiveTopContract.Event.OnClickInvitationHelp,
        state: LiveTopContract.State
    ): LiveTopContract.State = state.copy(isShowingInvitationHelp = true)
}
