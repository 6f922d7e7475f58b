/*
 * Binds a FollowedChannel row, a tab preference paired with a has-new flag, to a logo, a name and
 * a highlighted card. Tapping the row passes the tab preference to the callback. The flag decides
 * whether the new label and a card stroke appear.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.databinding.ListrowFollowedChannelBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ViewUtils

class FollowedChannelViewHolder(
    private val binding: ListrowFollowedChannelBinding
) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): FollowedChannelViewHolder =
            FollowedChannelViewHolder(ListrowFollowedChannelBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(item: ChannelNavigationContract.Row, position: Int, callback: ChannelNavigationCallback) {
        super.bindItem(item, position, callback)

        // A row of another type, or a missing pair, returns early without touching the views.
        val row = item as? ChannelNavigationContract.Row.FollowedChannel ?: return
        val pair = row.tabPreferenceWithNewFlag ?: return
        val (tabPreference, hasNew) = pair

        // The logo is fitted inside its view rather than cropped.
        binding.logo.loadWithListener(tabPreference.imageUrl, scaleType = ScaleType.FitCenter)
        binding.name.text = tabPreference.name

        binding.root.setOnClickListener {
            notifyShortCutClicked(callback, tabPreference, it)
        }

        // Both branches set the label and the stroke, so a recycled holder never keeps the
        // highlight of an earlier row. The 2dp stroke is converted to pixels and truncated to an
        // Int by toInt.
        if (hasNew) {
            binding.newLabel.show()
            binding.cardView.setStrokeWidth(ViewUtils.dp2px(context, 2f).toInt())
        } else {
            binding.newLabel.gone()
            binding.cardView.setStrokeWidth(0)
        }

        // The content description carries the tab preference id only when
        // BuildUtil.isStagingOrQa() is true.
        if (BuildUtil.isStagingOrQa()) {
            binding.root.contentDescription = "FollowedChannel_" + tabPreference.id
        }
    }

    override fun willOverrideClickListener() = true

    private fun notifyShortCutClicked(callback: ChannelNavigationCallback, tabPreference: TabPreference, view: View) {
        callback.onClickChannelShortCut(tabPreference)
    }
}
