/*
 * Sets up a live view's invitation-code panel. The enter-code button's enabled state, label text,
 * colour and icon all follow canEnterInvitationCode. The share label shows the code, and each
 * share button calls LiveShareCallback with its own ShareTarget. Views are looked up by ID on
 * every call, so the receiver must contain every ID used here.
 */
package com.branodex.android.feature.quiz.view

import android.view.View
import android.widget.TextView

import com.branodex.android.entity.ShareTarget
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.switch
import com.branodex.android.feature.quiz.R
import com.branodex.android.feature.quiz.view.callback.LiveShareCallback

fun View.setLiveInvitationShare(
    shareUrl: String?,
    invitationCode: String,
    canEnterInvitationCode: Boolean,
    callback: LiveShareCallback
) {
    findViewById<View>(R.id.enterInvitationCode).setOnClickListener {
        callback.showInvitationCodeInputDialog()
    }
    findViewById<View>(R.id.enterInvitationCode).isEnabled = canEnterInvitationCode
    // Each switch picks one of two values from canEnterInvitationCode. This keeps the text, colour
    // and icon in step with isEnabled just above.
    findViewById<TextView>(R.id.enterInvitationCodeLabel).text = canEnterInvitationCode.switch("招待コードを入力", "招待コード入力済み")
    findViewById<TextView>(R.id.enterInvitationCodeLabel).setTextColor(
        context.getColorCompat(canEnterInvitationCode.switch(R.color.live_accent, R.color.live_btn_disabled))
    )
    // Only the left drawable is given. Passing null clears any top, right or bottom drawable.
    findViewById<TextView>(R.id.enterInvitationCodeLabel).setCompoundDrawablesWithIntrinsicBounds(
        context.getDrawableCompat(canEnterInvitationCode.switch(R.drawable.ic_live_edit, R.drawable.ic_live_edit_disabled)), null, null, null
    )

    findViewById<TextView>(R.id.shareInvitationCodeLabel).text = "招待コード($invitationCode)をシェアする"
    findViewById<View>(R.id.enterInvitationCode).setOnClickListener { callback.onClickEnterInvitationCode() }
    // shareUrl may be null and is passed on as is. The five share buttons differ only in their
    // ShareTarget.
    findViewById<View>(R.id.share).setOnClickListener { callback.onClickShareInvitationCode(shareUrl, invitationCode, ShareTarget.System) }
    findViewById<View>(R.id.shareInLine).setOnClickListener { callback.onClickShareInvitationCode(shareUrl, invitationCode, ShareTarget.Line) }
    findViewById<View>(R.id.shareInFacebook).setOnClickListener { callback.onClickShareInvitationCode(shareUrl, invitationCode, ShareTarget.Facebook) }
    findViewById<View>(R.id.shareInTwitter).setOnClickListener { callback.onClickShareInvitationCode(shareUrl, invitationCode, ShareTarget.Twitter) }
    findViewById<View>(R.id.shareInClipboard).setOnClickListener { callback.onClickShareInvitationCode(shareUrl, invitationCode, ShareTarget.Clipboard) }
}
