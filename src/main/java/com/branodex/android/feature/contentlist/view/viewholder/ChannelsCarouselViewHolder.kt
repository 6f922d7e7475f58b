/*
 * Shows a carousel row as a horizontal nested list and keeps that list's scroll position across
 * rebinds of the same holder. bindItem installs one reused layout manager and a new
 * ChannelListAdapter, attaches a listener that reports each child coming on screen as an
 * impression, and then restores the saved scroll state or jumps to the start. The scroll listener
 * registered in init refreshes savedScrollState each time scrolling settles. onRecycled drops that
 * state and detaches the adapter, so the next row bound here starts fresh.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.channellist.view.ChannelListAdapter
import com.branodex.android.feature.contentlist.databinding.ContentrowChannelsCarouselBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * 横スクロールリスト
 */
class ChannelsCarouselViewHolder(
    private val binding: ContentrowChannelsCarouselBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    // スクロール位置を復元するためスクロールの位置を保持する
    private var savedScrollState: Parcelable? = null

    /**
     * Lazy, so one layout manager is built on first bind and reused by every later bind of this
     * holder.
     */
    private val channelListLayoutManagerLazy = lazy {
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            private fun RecyclerView.LayoutParams.applyItemWidth(): RecyclerView.LayoutParams {
                // Width is 40% of the display width, whatever the parent's width, e.g. a 1080 px
                // wide display gives 432 px per item.
                width = (context.resources.displayMetrics.widthPixels * 0.4f).toInt()
                return this
            }

            /**
             * Only the attribute-based overload is overridden, so the fixed width applies to items
             * whose layout params are generated from XML attributes.
             */
            override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
                return super.generateLayoutParams(context, attrs).applyItemWidth()
            }
        }
    }

    private val channelListLayoutManager: LinearLayoutManager by channelListLayoutManagerLazy

    init {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only when idle captures a settled position rather than one in the middle
                // of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveScrollState()
                }
            }
        })
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type return here and leave the list showing what it held before.
        val row = item as? ContentListRow.ChannelsCarouselRow ?: return
        binding.list.apply {
            layoutManager = channelListLayoutManager
            // A new adapter per bind, so no items from the previously bound row carry over.
            val channelListAdapter = ChannelListAdapter(context, row.channelListCallback)
            adapter = channelListAdapter
            // インプレッションを追加 (the previous bind's listener goes, so only this row reports)
            clearOnChildAttachStateChangeListeners()
            addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val itemPosition = getChildAdapterPosition(view)
                    // A child being removed can report NO_POSITION; such views are not counted as
                    // impressions.
                    if (itemPosition != RecyclerView.NO_POSITION) {
                        callback.onViewContent(row, itemPosition)
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            // Items are set after the listener is attached, so the children laid out for this row
            // are reported too.
            channelListAdapter.setItems(row.channelRows)
        }
        // With no saved state (first bind, or after recycling) the list is put back at position 0.
        savedScrollState?.let { channelListLayoutManager.onRestoreInstanceState(it) }
            ?: channelListLayoutManager.scrollToPosition(0)
    }

    /**
     * If onSaveInstanceState returns null, the previously saved state is kept.
     */
    private fun saveScrollState() =
        channelListLayoutManager.onSaveInstanceState()
            ?.let { savedScrollState = it }

    override fun onRecycled() {
        super.onRecycled()
        // Cleared so a different row later bound to this holder does not inherit this row's scroll
        // position.
        savedScrollState = null
        (binding.list.adapter as? ChannelListAdapter)?.clear()
        binding.list.adapter = null
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ChannelsCarouselViewHolder =
            ContentrowChannelsCarouselBinding.inflate(inflater, parent, false)
                .let {
                    ChannelsCarouselViewHolder(it)
                }
    }
}
