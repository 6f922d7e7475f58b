package com.branodex.android.feature.livetop

/**
 * 招待ヘルプを閉じたときに、ヘルプを非表示にするリデューサを定義する
 */
object CloseInvitationHelpReducer : ((LiveTopContract.Event.OnCloseInvitationHelp, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(p1: LiveTopContract.Event.OnCloseInvitationHelp, p2: LiveTopContract.State): LiveTopContract.State {
        // The event carries no data; its arrival alone hides the help, and every other field is
        // kept.
        return p2.copy(isShowingInvitationHelp = false)
    }
}
