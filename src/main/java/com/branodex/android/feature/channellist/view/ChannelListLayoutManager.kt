/*
 * Grid layout where each channel row fills one span and a progress row spans the whole width. With
 * spanCount 3, three channels share a line while a progress row stands alone.
 */
package com.branodex.android.feature.channellist.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.branodex.android.feature.channellist.model.ChannelListRow

class ChannelListLayoutManager(context: Context, spanCount: Int, adapter: ChannelListAdapter) :
    GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItem(position)) {
                    is ChannelListRow.ChannelRow -> 1
                    is ChannelListRow.ProgressRow -> spanCount
                }
            }
        }
    }
}
