/*
 * Hides the invitation help by setting isShowingInvitationHelp to false. Only the event's type
 * matters here, since none of its fields are read.
 */
package com.branodex.android.feature.livetop

/**
 * 招待ヘルプを閉じたときに、ヘルプを非表示にするリデューサを定義する
 */
object CloseInvitationHelpReducer : ((LiveTopContract.Event.OnCloseInvitationHelp, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(event: LiveTopContract.Event.OnCloseInvitationHelp, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(isShowingInvitationHelp = false)
    }
}
