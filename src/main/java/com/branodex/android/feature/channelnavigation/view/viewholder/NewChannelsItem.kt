/*
 * Shows a horizontal strip of channels flagged as new inside one row of a sectioned
 * FlexibleAdapter list, and reports the channel cells that are on screen while the user scrolls.
 * Each bind builds a new inner adapter from channelsWithNewFlag and replaces the scroll listener
 * stored on the ViewHolder. The listener finds each visible cell's channel and its index in
 * channelsWithNewFlag, then passes both to the callback.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.feature.channelnavigation.view.NewChannelAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import kotlinx.android.synthetic.main.listrow_new_channels.view.*

class NewChannelsItem(
    header: IHeader<*>,
    private val channelsWithNewFlag: List<Pair<ChannelNavigation.Channel, Boolean>>,
    private val callback: ChannelNavigationCallback
) : AbstractSectionableItem<NewChannelsItem.ViewHolder, IHeader<*>>(header) {

    // Reused by isVisibleOnScreen and overwritten on every call, so it is read only right after
    // getGlobalVisibleRect fills it.
    private val visibleRect: Rect = Rect()

    override fun getLayoutRes(): Int = R.layout.listrow_new_channels

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view)
    }

    // The hash follows the list contents, while equals below matches only this same instance.
    override fun hashCode(): Int {
        return channelsWithNewFlag.hashCode()
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        with(holder.itemView) {
            list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            list.adapter = NewChannelAdapter(context, callback).apply { setItems(channelsWithNewFlag) }
            // Removes the listener added by the last bind of this holder. Without this, a recycled
            // row would keep every earlier listener and report each cell once per listener.
            holder.scrollListener?.let { list.removeOnScrollListener(it) }
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView also calls onScrolled after layout passes while idle, so only a
                    // scroll in progress counts as a view.
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
                    val parent = list
                    // Reports every visible cell on every scroll event, so one channel is reported
                    // many times in a single drag.
                    for (i in 0 until parent.childCount) {
                        val child = list.getChildAt(i)

                        if (child.isVisibleOnScreen()) {
                            val holder = list.getChildViewHolder(child) as? NewChannelViewHolder
                                ?: continue
                            val channel = (holder.item as Pair<ChannelNavigation.Channel, Boolean>?)?.first ?: continue

                            // Matches by reference, not by equality. The result is -1 when the
                            // bound pair's channel is not the same object as one in the list.
                            val position = channelsWithNewFlag.indexOfFirst { it.first === channel }

                            callback.onViewNewChannelCell(channel, position)
                        }
                    }
                }
            }
            holder.scrollListener = listener
            list.addOnScrollListener(listener)
        }
    }

    // True only when part of the view is drawn and its left edge is before the root's width. For
    // example, left 1080 on a 1080-wide root gives false.
    internal fun View.isVisibleOnScreen(): Boolean {
        if (!getGlobalVisibleRect(visibleRect)) return false
        return visibleRect.left < rootView.width
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var scrollListener: RecyclerView.OnScrollListener? = null
    }
}
