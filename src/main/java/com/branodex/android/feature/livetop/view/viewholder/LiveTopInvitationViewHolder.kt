/*
 * Binds the invitation row, which lets the user share their invitation code and, until they have
 * used one, enter a code. bindItem casts the row to an invitation and passes the share text, the
 * code, whether code entry is still allowed, and the callback to the shared setLiveInvitationShare
 * view extension. It then shows or collapses the enter-code button from the same used flag.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopListCallback
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopRow
import com.branodex.android.feature.quiz.R
import com.branodex.android.feature.quiz.view.setLiveInvitationShare
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LiveTopInvitationViewHolder(itemView: View) :
        BaseCallbackViewHolder<LiveTopRow, LiveTopListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): LiveTopInvitationViewHolder {
            // The layout comes from this module's R, written out in full because the imported R
            // belongs to the quiz module.
            val view = inflater.inflate(com.branodex.android.feature.livetop.R.layout.listrow_live_top_invitation, parent, false)
            return LiveTopInvitationViewHolder(view)
        }
    }

    override fun bindItem(item: LiveTopRow, position: Int, callback: LiveTopListCallback) {
        super.bindItem(item, position, callback)
        val invite = item as LiveTopRow.Invitation
        itemView.setLiveInvitationShare(
                invite.shareText, invite.invitationCode, !invite.hasUsedInvitationCode,
                callback
        )
        // The button id is resolved through the quiz module's R, and the button stays visible only
        // while no invitation code has been used.
        if (invite.hasUsedInvitationCode) {
            itemView.findViewById<View>(R.id.enterInvitationCodeBtn).gone()
        } else {
            itemView.findViewById<View>(R.id.enterInvitationCodeBtn).show()
        }
    }
}
