/*
 * Turns a list of LiveTopRow items into RecyclerView rows in two steps: each item gets a view-type
 * number, and that number later picks the view holder class to build. getItemViewType and
 * onCreateViewHolder must agree on the private constants in the companion object, because the
 * number the first returns is all the second receives. Item storage, binding and callback delivery
 * are left to ArrayCallbackAdapter, which gets the context and the LiveTopListCallback passed in.
 */
package com.branodex.android.feature.livetop.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.livetop.LiveTopContract.LiveTopListCallback
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopRow
import com.branodex.android.feature.livetop.view.viewholder.LiveTopHeaderViewHolder
import com.branodex.android.feature.livetop.view.viewholder.LiveTopHeaderWithPointViewHolder
import com.branodex.android.feature.livetop.view.viewholder.LiveTopInvitationViewHolder
import com.branodex.android.feature.livetop.view.viewholder.LiveTopProgramViewHolder
import com.branodex.android.feature.livetop.view.viewholder.LiveTopProgressViewHolder
import com.branodex.android.feature.livetop.view.viewholder.LiveTopRankingViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LiveTopAdapter(context: Context, liveTopListCallback: LiveTopListCallback) :
    ArrayCallbackAdapter<BaseCallbackViewHolder<LiveTopRow, in LiveTopListCallback>, LiveTopListCallback, LiveTopRow>(context, liveTopListCallback, { true }) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it only compiles while every LiveTopRow subtype is
        // listed; a new row type needs a case here and a matching one in onCreateViewHolder.
        return when (val item = getItem(position)) {
            is LiveTopRow.Header -> when (item.isBranodexPointEnabled) {
                true  -> VIEW_TYPE_HEADER_WITH_POINT
                false -> VIEW_TYPE_HEADER
            }
            is LiveTopRow.Progress -> VIEW_TYPE_PROGRESS
            is LiveTopRow.Ranking -> VIEW_TYPE_RANKING
            is LiveTopRow.Program -> VIEW_TYPE_PROGRAM
            is LiveTopRow.Invitation -> VIEW_TYPE_INVITATION
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<LiveTopRow, LiveTopListCallback> {
        // Reverses the mapping made by getItemViewType; any number that method never returns falls
        // to the else branch and throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_HEADER_WITH_POINT -> LiveTopHeaderWithPointViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_HEADER -> LiveTopHeaderViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_PROGRESS -> LiveTopProgressViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_RANKING -> LiveTopRankingViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_PROGRAM -> LiveTopProgramViewHolder.getInstance(inflater, parent)
            VIEW_TYPE_INVITATION -> LiveTopInvitationViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException()
        }
    }

    // The values only need to be distinct, since they are the keys shared by getItemViewType and
    // onCreateViewHolder.
    companion object {
        private const val VIEW_TYPE_HEADER_WITH_POINT = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_PROGRESS = 2
        private const val VIEW_TYPE_RANKING = 3
        private const val VIEW_TYPE_PROGRAM = 4
        private const val VIEW_TYPE_INVITATION = 5
    }
}
