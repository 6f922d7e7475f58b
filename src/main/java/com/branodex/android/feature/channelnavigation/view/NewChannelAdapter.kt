/*
 * Adapts a list of channel-and-flag pairs into a single-type list in which NewChannelViewHolder
 * binds every item, whatever its view type.
 */
package com.branodex.android.feature.channelnavigation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.view.viewholder.NewChannelViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlin.Pair

class NewChannelAdapter(
        context: Context,
        callback: ChannelNavigationCallback,
) : ArrayCallbackAdapter<BaseCallbackViewHolder<Pair<ChannelNavigation.Channel, Boolean>, ChannelNavigationCallback>, ChannelNavigationCallback, Pair<ChannelNavigation.Channel, Boolean>>(
        context,
        callback
) {
    /**
     * viewType is ignored, so every item gets the same holder, which reads the Boolean half of
     * each pair as its has-new flag.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<Pair<ChannelNavigation.Channel, Boolean>, ChannelNavigationCallback> =
            NewChannelViewHolder.getInstance(inflater, parent)
}
