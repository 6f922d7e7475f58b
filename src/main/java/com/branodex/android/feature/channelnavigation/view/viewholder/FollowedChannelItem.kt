/*
 * Renders a followed channel shortcut as a sectionable FlexibleAdapter row, built from a tab
 * preference paired with a flag. Binding loads the logo fit-centre, shows the name and routes taps
 * to the navigation callback. When the flag is set it also shows the new label and a 2dp card
 * outline. Equality and hashing use only v3ChannelId, and shouldNotifyChange returns false, so an
 * updated item with the same channel id is not reported to the adapter as changed.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.entity.TabPreference
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.show
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ViewUtils

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader

import kotlin.Pair

import kotlinx.android.synthetic.main.listrow_followed_channel.view.*

class FollowedChannelItem(
    header: IHeader<*>,
    val tabPreferenceWithNewFlag: Pair<TabPreference, Boolean>,
    val callback: ChannelNavigationCallback
) : AbstractSectionableItem<FollowedChannelItem.ViewHolder, IHeader<*>>(header) {

    // Unpacked once at construction; the item holds these values for its whole life and never
    // re-reads the pair.
    private val tabPreference = tabPreferenceWithNewFlag.first

    private val newFlag = tabPreferenceWithNewFlag.second

    override fun getLayoutRes(): Int {
        return R.layout.listrow_followed_channel
    }

    override fun equals(other: Any?): Boolean {
        return tabPreference.v3ChannelId == (other as? FollowedChannelItem)?.tabPreference?.v3ChannelId
    }

    override fun hashCode(): Int {
        return tabPreference.v3ChannelId.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.itemView.logo.loadWithListener(tabPreference.imageUrl, scaleType = ScaleType.FitCenter)
        holder.itemView.name.text = tabPreference.name
        holder.itemView.setOnClickListener {
            callback.onClickChannelShortCut(tabPreference)
        }
        if (newFlag) {
            holder.itemView.newLabel.show()
            // Both branches set the label and stroke so a recycled view never keeps the previous
            // row's state; dp2px scales 2dp by screen density and the result is truncated to whole
            // pixels.
            holder.itemView.cardView.strokeWidth = ViewUtils.dp2px(holder.itemView.context, 2f).toInt()
        } else {
            holder.itemView.newLabel.gone()
            holder.itemView.cardView.strokeWidth = 0
        }

        // This content description uses tabPreference.id, not the v3ChannelId used for equality,
        // and is set only on staging or QA builds.
        if (BuildUtil.isStagingOrQa()) {
            holder.itemView.contentDescription = "FollowedChannel_${tabPreference.id}"
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view)
    }

    // Returning false means a changed name, logo or flag for the same channel is not rebound
    // through a change notification during list updates.
    override fun shouldNotifyChange(newItem: IFlexible<*>?): Boolean {
        return false
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
