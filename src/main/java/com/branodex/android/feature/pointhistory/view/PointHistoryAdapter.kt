/*
 * Backs the point history list, whose rows are transactions, an empty placeholder or a progress
 * row. Each row's type ordinal becomes its view type, which picks the matching view holder, and
 * the row's own id becomes a stable item id. It also serves the divider decoration, which draws a
 * divider only above transaction rows.
 */
package com.branodex.android.feature.pointhistory.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.pointhistory.PointHistoryContract
import com.branodex.android.feature.pointhistory.view.viewholder.EmptyViewHolder
import com.branodex.android.feature.pointhistory.view.viewholder.ProgressViewHolder
import com.branodex.android.feature.pointhistory.view.viewholder.TransactionViewHolder
import com.branodex.android.presentation.view.adapter.ArrayAdapter
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class PointHistoryAdapter(
    context: Context
) : ArrayAdapter<BaseViewHolder<PointHistoryContract.Row>, PointHistoryContract.Row>(context),
    SelectableDividerItemDecoration.DividerSelector {
    init {
        setHasStableIds(true)
    }

    override fun drawAbove(position: Int): Boolean {
        // With no rows there is nothing to look up, so no divider is requested instead of reading
        // an item that does not exist.
        if (items.isEmpty()) {
            return false
        }
        return when (getItem(position).type) {
            PointHistoryContract.Row.Type.Transaction -> true
            PointHistoryContract.Row.Type.Progress,
            PointHistoryContract.Row.Type.Empty -> false
        }
    }

    /**
     * Stable ids come from the row id, so RecyclerView treats rows that share an id as the same
     * item.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PointHistoryContract.Row> {
        // This reverses the ordinal used in getItemViewType, so ordinal 0 maps back to the first
        // declared Type. Reordering the constants changes both sides together.
        return when (PointHistoryContract.Row.Type.values()[viewType]) {
            PointHistoryContract.Row.Type.Transaction -> TransactionViewHolder.getInstance(
                inflater,
                parent
            )
            PointHistoryContract.Row.Type.Empty -> EmptyViewHolder.getInstance(
                inflater,
                parent
            )
            PointHistoryContract.Row.Type.Progress -> ProgressViewHolder.getInstance(
                inflater,
                parent
            )
        }
    }
}
