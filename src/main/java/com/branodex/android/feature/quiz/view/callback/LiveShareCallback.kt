/*
 * Callbacks for opening the invitation-code dialog, sharing a code to a target, and entering a
 * code.
 */
package com.branodex.android.feature.quiz.view.callback

import com.branodex.android.entity.ShareTarget

interface LiveShareCallback {
    fun showInvitationCodeInputDialog()
    fun onClickShareInvitationCode(shareText: String?, invitationCode: String, shareTarget: ShareTarget)
    fun onClickEnterInvitationCode()
}
