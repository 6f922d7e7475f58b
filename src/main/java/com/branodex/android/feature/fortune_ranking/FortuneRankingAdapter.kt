/*
 * Turns a list of ranking rows into RecyclerView holders, picking one of four holder classes for
 * each row by its view type. getItemViewType reports the enum ordinal of a row's type, and
 * onCreateViewHolder maps that integer back through the entries array. Both sides must therefore
 * keep using the same Row.ViewType order. Item ids come straight from each row's own id.
 */
package com.branodex.android.feature.fortune_ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.fortune_ranking.FortuneRankingContract.Row
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingFooterViewHolder
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingHeaderViewHolder
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingSummaryFooterViewHolder
import com.branodex.android.feature.fortune_ranking.view.FortuneRankingSummaryViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class FortuneRankingAdapter(
    context: Context,
    callback: FortuneRankingContract.Callback? = null
) : ArrayCallbackPayloadsAdapter<
    BaseCallbackViewHolder<
            FortuneRankingContract.Row,
            in FortuneRankingContract.Callback>,
    FortuneRankingContract.Callback,
    FortuneRankingContract.Row>(context, callback) {

    /**
     * Indexed by ordinal, so a viewType outside 0 until entries.size throws
     * ArrayIndexOutOfBoundsException.
     */
    private val viewTypes = Row.ViewType.entries.toTypedArray()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = when (viewTypes[viewType]) {
        Row.ViewType.Header -> FortuneRankingHeaderViewHolder.getInstance(inflater, parent)
        Row.ViewType.Summary -> FortuneRankingSummaryViewHolder.getInstance(inflater, parent)
        Row.ViewType.SummaryFooter -> FortuneRankingSummaryFooterViewHolder.getInstance(
            inflater,
            parent
        )
        Row.ViewType.Footer -> FortuneRankingFooterViewHolder.getInstance(inflater, parent)
    }

    /**
     * The id is taken from the row, so two rows with the same id cannot be told apart by id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * For example, a Summary row returns Row.ViewType.Summary.ordinal, which onCreateViewHolder
     * turns back into a FortuneRankingSummaryViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal
}
