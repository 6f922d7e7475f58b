/*
 * Binds the horizontal strip of new channels inside the channel navigation list, and reports which
 * of its cells appear while the user scrolls. Each bindItem first removes the scroll listener left
 * by the previous bind. It then builds a fresh LinearLayoutManager and NewChannelAdapter from the
 * row's channels and attaches a new listener. That listener walks the strip's attached children,
 * tests each one with isViewVisible using the shared visibleRect, and passes the channel and its
 * index in the bound list to the callback.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.databinding.ListrowNewChannelsBinding
import com.branodex.android.feature.channelnavigation.view.NewChannelAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class NewChannelsViewHolder(
    internal val binding: ListrowNewChannelsBinding
) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(binding.root) {

    /**
     * Reused by every isViewVisible call, so scrolling allocates no Rect per child.
     */
    private val visibleRect = Rect()

    /** Scroll listener added by the latest bind, removed before the holder is bound again. */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bindItem(
        item: ChannelNavigationContract.Row,
        position: Int,
        callback: ChannelNavigationCallback
    ) {
        super.bindItem(item, position, callback)
        // This runs before the early returns. A recycled holder bound to a non-matching row, or to
        // a row without channels, then keeps no listener that still holds the old channels and
        // callback.
        scrollListener?.let { binding.list.removeOnScrollListener(it) }
        scrollListener = null
        val row = item as? ChannelNavigationContract.Row.NewChannels ?: return
        val channels = row.channelsWithNewFlag ?: return

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = NewChannelAdapter(context, callback).apply {
            setItems(channels)
        }

        // Reports the new-channel cells that are on screen while the list is being scrolled.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView also calls onScrolled after layout passes when no scroll is in
                // progress; those calls are skipped, so only real scrolling reports cells.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                // Every visible child is reported on each scroll callback, so one channel is
                // usually reported many times during a single swipe.
                for (i in 0 until binding.list.childCount) {
                    val view = binding.list.getChildAt(i)
                    if (isViewVisible(view)) {
                        val viewHolder = binding.list.getChildViewHolder(view) as? NewChannelViewHolder ?: continue
                        val channel = viewHolder.item?.first ?: continue
                        // Matches by reference; if the holder's channel is not an instance from
                        // this list, the position passed is -1.
                        val channelPosition = channels.indexOfFirst { it.first === channel }
                        callback.onViewNewChannelCell(channel, channelPosition)
                    }
                }
            }
        }
        scrollListener = listener
        binding.list.addOnScrollListener(listener)
    }

    private fun isViewVisible(view: View): Boolean {
        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false
        }

        val start = visibleRect.left
        // A cell with some area on screen counts as visible only if its left edge lies left of the
        // root view's right edge. With a root 1080 px wide, a cell whose left is 1100 fails.
        return start < view.rootView.width
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): NewChannelsViewHolder {
            return NewChannelsViewHolder(ListrowNewChannelsBinding.inflate(inflater, parent, false))
        }
    }
}
