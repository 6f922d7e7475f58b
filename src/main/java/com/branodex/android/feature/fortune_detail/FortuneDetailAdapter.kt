/*
 * RecyclerView adapter for the fortune detail screen that turns each Row's ViewType into a view
 * type int and back. It creates the matching view holder for header, today, detail, ranking and
 * footer rows, and each holder gets the shared Callback through the base adapter.
 */
package com.branodex.android.feature.fortune_detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_detail.FortuneDetailContract.Row
import com.branodex.android.feature.fortune_detail.view.FortuneDetailViewHolder
import com.branodex.android.feature.fortune_detail.view.FortuneFooterViewHolder
import com.branodex.android.feature.fortune_detail.view.FortuneHeaderViewHolder
import com.branodex.android.feature.fortune_detail.view.FortuneRankingViewHolder
import com.branodex.android.feature.fortune_detail.view.FortuneTodayViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class FortuneDetailAdapter(
    context: Context,
    callback: FortuneDetailContract.Callback? = null,
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<Row, FortuneDetailContract.Callback>, FortuneDetailContract.Callback, Row>(context, callback) {

    /**
     * Holds the entries in declaration order, so an index equals an ordinal; getItemViewType
     * returns the ordinal and onCreateViewHolder looks it up here.
     */
    private val viewTypes = Row.ViewType.entries.toTypedArray()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseCallbackViewHolder<Row, FortuneDetailContract.Callback> = when (viewTypes[viewType]) {
        Row.ViewType.Header -> FortuneHeaderViewHolder.getInstance(inflater, parent)
        Row.ViewType.Today -> FortuneTodayViewHolder.getInstance(inflater, parent)
        Row.ViewType.Detail -> FortuneDetailViewHolder.getInstance(inflater, parent)
        Row.ViewType.Ranking -> FortuneRankingViewHolder.getInstance(inflater, parent)
        Row.ViewType.Footer -> FortuneFooterViewHolder.getInstance(inflater, parent)
    }

    /**
     * The id comes from the row itself rather than from its position in the list.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal
}
