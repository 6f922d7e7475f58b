/*
 * Shows ChannelEdit items through an ArrayCallbackAdapter by turning each item's sealed subtype
 * into a view type number and that number back into a matching view holder. getItemViewType and
 * onCreateViewHolder must agree on these numbers. spanSize tells a column-based layout how wide
 * each item is.
 */
package com.branodex.android.feature.channeledit.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.channeledit.ChannelEditCallback
import com.branodex.android.feature.channeledit.model.ChannelEdit
import com.branodex.android.feature.channeledit.view.viewholder.ChannelEditHeaderViewHolder
import com.branodex.android.feature.channeledit.view.viewholder.ChannelEditViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ChannelEditAdapter(
    context: Context,
    callback: ChannelEditCallback
) : ArrayCallbackAdapter<BaseCallbackViewHolder<ChannelEdit, ChannelEditCallback>, ChannelEditCallback, ChannelEdit>(
    context,
    callback
) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseCallbackViewHolder<ChannelEdit, ChannelEditCallback> {
        // Only the two Type ordinals produced by getItemViewType are valid here; any other
        // viewType throws.
        return when (viewType) {
            ChannelEdit.Type.Header.ordinal -> ChannelEditHeaderViewHolder.getInstance(inflater, parent)
            ChannelEdit.Type.Tab.ordinal -> ChannelEditViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException("onCreateViewHolder failed : type is invalid")
        }
    }

    /**
     * The branch is chosen by sealed subtype, so the when is exhaustive without an else and needs
     * updating whenever a new ChannelEdit subtype is added.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ChannelEdit.Header -> ChannelEdit.Type.Header.ordinal
            is ChannelEdit.Tab -> ChannelEdit.Type.Tab.ordinal
        }
    }

    /**
     * The header spans every column so it sits on its own row, and each tab takes one cell; with
     * columnCount 4, a header returns 4 and a tab returns 1.
     */
    fun spanSize(position: Int, columnCount: Int): Int {
        val type = getItem(position)
        return if (type is ChannelEdit.Header) columnCount
        else 1
    }
}
