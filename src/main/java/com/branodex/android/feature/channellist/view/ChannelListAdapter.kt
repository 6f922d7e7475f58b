/*
 * Turns a list of ChannelListRow items into grid cells. getItemViewType reports each row's Type
 * ordinal, and onCreateViewHolder maps that number back through Type.entries to pick the view
 * holder. Because both directions use the same enum order, a Progress row always comes back as
 * Type.Progress.
 */
package com.branodex.android.feature.channellist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.viewholder.ChannelWithButtonViewHolder
import com.branodex.android.feature.channellist.view.viewholder.ProgressViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ChannelListAdapter(
    context: Context,
    callback: ChannelListCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<ChannelListRow, in ChannelListCallback>, ChannelListCallback, ChannelListRow>(
    context,
    callback
) {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<ChannelListRow, ChannelListCallback> {
        // This when is exhaustive over Type, so a new Type entry will not compile until it gets a
        // view holder here.
        return when (ChannelListRow.Type.entries[viewType]) {
            ChannelListRow.Type.Channel -> ChannelWithButtonViewHolder.getInstance(inflater, parent)
            ChannelListRow.Type.Progress -> ProgressViewHolder.getInstance(inflater, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }
}
