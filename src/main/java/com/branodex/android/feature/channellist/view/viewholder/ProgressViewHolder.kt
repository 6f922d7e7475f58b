/*
 * Full-width loading cell for Type.Progress rows. getInstance inflates listrow_channel_progress
 * without attaching it to parent, leaving the RecyclerView to attach it. The holder adds no
 * binding of its own beyond the base class.
 */
package com.branodex.android.feature.channellist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.channellist.R
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ProgressViewHolder(
    itemView: View
) : BaseCallbackViewHolder<ChannelListRow, ChannelListCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
            return ProgressViewHolder(
                inflater.inflate(R.layout.listrow_channel_progress, parent, false)
            )
        }
    }
}
