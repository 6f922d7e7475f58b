package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The divider between two sections of the sheet; the layout has nothing to fill.
 */
internal class SectionDividerViewHolder(
    view: View
) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(view) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): SectionDividerViewHolder {
            return SectionDividerViewHolder(
                inflater.inflate(R.layout.listrow_channelnavigation_section_divider, parent, false)
            )
        }
    }
}
