/*
 * Drives the challenge list with the same two-step scheme as the top list: each ChallengeListRow
 * is mapped to a view-type number, and that number picks a header, challenge or progress holder
 * when a row view is created. Storage and binding come from ArrayCallbackAdapter, which receives
 * the LiveTopListCallback given to this adapter.
 */
package com.branodex.android.feature.livetop.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.livetop.LiveTopContract
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ChallengeAdapter(
    val context: Context,
    liveTopListCallback: LiveTopContract.LiveTopListCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<LiveTopContract.ChallengeListRow, in LiveTopContract.LiveTopListCallback>, LiveTopContract.LiveTopListCallback, LiveTopContract.ChallengeListRow>(context, liveTopListCallback, { true }) {

    override fun getItemViewType(position: Int): Int {
        // With no else branch, this when only compiles while it covers every ChallengeListRow
        // subtype.
        return when (getItem(position)) {
            is LiveTopContract.ChallengeListRow.Header -> VIEW_TYPE_HEADER
            is LiveTopContract.ChallengeListRow.ChallengeRow -> VIEW_TYPE_CHALLENGE
            is LiveTopContract.ChallengeListRow.Progress -> VIEW_TYPE_PROGRESS
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<LiveTopContract.ChallengeListRow, LiveTopContract.LiveTopListCallback> {
        // Each constant from getItemViewType selects one holder; any other number throws
        // IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_HEADER -> ChallengeHeaderViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_CHALLENGE -> ChallengeViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_PROGRESS -> ChallengeProgressViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException()
        }
    }

    // These numbers are local to this adapter and overlap those of LiveTopAdapter, which is fine
    // because each adapter decodes only its own.
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CHALLENGE = 1
        private const val VIEW_TYPE_PROGRESS = 2
    }
}
