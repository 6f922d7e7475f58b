/*
 * Adapts a flat list of Row values into a mixed channel navigation list, with one view holder
 * class per Row.Type. Each row's view type is the ordinal of its type, and onCreateViewHolder
 * turns that number back into a Type to pick the holder, so the two methods must keep using the
 * same enum. The same item list also answers two position queries: which rows act as sticky
 * headers, and which rows the item decoration should draw below.
 */
package com.branodex.android.feature.channelnavigation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row.ChannelCategory
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row.SectionHeader
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract.Row.Type
import com.branodex.android.feature.channelnavigation.view.viewholder.ChannelCategoryViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.FollowedChannelViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.NewChannelsViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.RecommendedChannelWithButtonViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.SectionDividerViewHolder
import com.branodex.android.feature.channelnavigation.view.viewholder.SectionHeaderViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.StickyHeaders

class ChannelNavigationAdapter(
        context: Context,
        callback: ChannelNavigationCallback,
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<Row, ChannelNavigationCallback>, ChannelNavigationCallback, Row>(
        context,
        callback
),
        ChannelNavigationItemDecoration.DividerSelector,
        StickyHeaders {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<Row, ChannelNavigationCallback> =
            when (Type.entries[viewType]) {
                Type.ChannelCategory                  -> ChannelCategoryViewHolder.getInstance(inflater, parent)
                Type.FollowedChannel                  -> FollowedChannelViewHolder.getInstance(inflater, parent)
                Type.NewChannels                      -> NewChannelsViewHolder.getInstance(inflater, parent)
                Type.RecommendedChannelWithButton     -> RecommendedChannelWithButtonViewHolder.getInstance(inflater, parent)
                Type.SectionDivider                   -> SectionDividerViewHolder.getInstance(inflater, parent)
                Type.SectionHeader                    -> SectionHeaderViewHolder.getInstance(inflater, parent)
            }
    
    /**
     * Each row supplies its own id, so ids follow Row.id rather than the row's position.
     */
    override fun getItemId(position: Int): Long = getItem(position).id
    
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal
    
    /**
     * A position outside the list gives false rather than throwing, and only SectionHeader rows
     * count as sticky.
     */
    override fun isStickyHeader(position: Int): Boolean = position in items.indices && items[position] is SectionHeader
    
    /**
     * Only ChannelCategory rows return true; any other row, or a position outside the list,
     * returns false.
     */
    override fun drawBelow(position: Int): Boolean = if (position in items.indices) {
        when (items[position]) {
            is ChannelCategory -> true
            else               -> false
        }
    } else false
}
