package com.branodex.android.feature.fortune_top

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_top.FortuneTopContract.Row
import com.branodex.android.feature.fortune_top.view.FortuneDetailButtonViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneFooterViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneHeaderViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneRankingButtonViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneStarsViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneSummaryViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneTodayViewHolder
import com.branodex.android.feature.fortune_top.view.FortuneWeekViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Adapter of the fortune tab: the view type comes from each Row's ViewType, one holder class per
 * type.
 */
internal class FortuneTopAdapter(
    context: Context,
    callback: FortuneTopContract.Callback? = null,
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<Row, FortuneTopContract.Callback>, FortuneTopContract.Callback, Row>(context, callback) {

    private val viewTypes = Row.ViewType.entries.toTypedArray()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): BaseCallbackViewHolder<Row, FortuneTopContract.Callback> = when (viewTypes[viewType]) {
        Row.ViewType.Header -> FortuneHeaderViewHolder.getInstance(inflater, parent)
        Row.ViewType.Today -> FortuneTodayViewHolder.getInstance(inflater, parent)
        Row.ViewType.Summary -> FortuneSummaryViewHolder.getInstance(inflater, parent)
        Row.ViewType.Stars -> FortuneStarsViewHolder.getInstance(inflater, parent)
        Row.ViewType.DetailButton -> FortuneDetailButtonViewHolder.getInstance(inflater, parent)
        Row.ViewType.RankingButton -> FortuneRankingButtonViewHolder.getInstance(inflater, parent)
        Row.ViewType.Week -> FortuneWeekViewHolder.getInstance(inflater, parent)
        Row.ViewType.Footer -> FortuneFooterViewHolder.getInstance(inflater, parent)
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal
}
