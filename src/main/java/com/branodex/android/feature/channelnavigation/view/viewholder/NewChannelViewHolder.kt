/*
 * Binds one channel-and-flag pair to a banner card in the new channels list that NewChannelAdapter
 * fills. Unlike the Row-based holders, it takes the pair directly with no cast. It wires clicks on
 * the banner image rather than the root, and reports the channel with its bind-time position to
 * the callback.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.databinding.ListrowNewChannelBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ViewUtils

import kotlin.Pair

class NewChannelViewHolder(private val binding: ListrowNewChannelBinding) : BaseCallbackViewHolder<Pair<ChannelNavigation.Channel, Boolean>, ChannelNavigationCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): NewChannelViewHolder =
                NewChannelViewHolder(ListrowNewChannelBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(item: Pair<ChannelNavigation.Channel, Boolean>, position: Int, callback: ChannelNavigationCallback) {
        super.bindItem(item, position, callback)
        // The first value of the pair is the channel, and the second is its has-new flag.
        val (channel, hasNew) = item
        
        binding.banner.load(channel.bannerUrl, scaleType = ScaleType.FitCenter)
        binding.banner.setOnClickListener { 
            notifyNewChannelClicked(callback, channel, position, it)
        }

        // Each branch resets the content padding to zero and sets both the label and the stroke,
        // so a recycled card carries no state from its previous item. When hasNew is true, the
        // stroke is 2dp converted to pixels.
        if (hasNew) {
            binding.newLabel.show()
            binding.cardView.setContentPadding(0, 0, 0, 0)
            binding.cardView.setStrokeWidth(ViewUtils.dp2px(context, 2f).toInt())
        } else {
            binding.newLabel.gone()
            binding.cardView.setContentPadding(0, 0, 0, 0)
            binding.cardView.setStrokeWidth(0)
        }

        if (BuildUtil.isStagingOrQa()) {
            binding.root.contentDescription = "NewChannel_" + channel.id
        }
    }

    override fun willOverrideClickListener() = true

    private fun notifyNewChannelClicked(callback: ChannelNavigationCallback, channel: ChannelNavigation.Channel, position: Int, view: View) {
        callback.onClickNewChannelCell(channel, position)
    }
}
