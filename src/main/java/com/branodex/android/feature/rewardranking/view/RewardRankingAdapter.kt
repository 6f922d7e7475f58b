/*
 * Feeds ranking rows into a RecyclerView, picking one of four view holders for each row subtype
 * and deciding where dividers go. getItemViewType turns each Row subtype into an integer code, and
 * onCreateViewHolder turns that code back into a holder factory, so the two tables must change
 * together. Stable ids come from each row's own id.
 */
package com.branodex.android.feature.rewardranking.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.rewardranking.RewardRankingContract
import com.branodex.android.feature.rewardranking.view.viewholder.RewardRankingBigViewHolder
import com.branodex.android.feature.rewardranking.view.viewholder.RewardRankingProgressViewHolder
import com.branodex.android.feature.rewardranking.view.viewholder.RewardRankingToggleViewHolder
import com.branodex.android.feature.rewardranking.view.viewholder.RewardRankingViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.adapter.SelectableDividerItemDecoration
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RewardRankingAdapter(
        context: Context,
        callback: RewardRankingContract.ListCallback
)
    : ArrayCallbackAdapter<BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback>,
                            RewardRankingContract.ListCallback,
                            RewardRankingContract.Row>(context, callback),
      SelectableDividerItemDecoration.DividerSelector {

    init {
        // Stable ids let RecyclerView keep holders and change animations tied to rows across data
        // updates, which relies on getItemId returning a distinct id for every row.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new Row subtype must be given a code here, and codes 0
        // to 3 must match the ones onCreateViewHolder handles.
        return when(val item = getItem(position)) {
            is RewardRankingContract.Row.Normal -> 0
            is RewardRankingContract.Row.Big -> 1
            is RewardRankingContract.Row.Toggle -> 2
            is RewardRankingContract.Row.Progress -> 3
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup,
                                    viewType: Int): BaseCallbackViewHolder<RewardRankingContract.Row, RewardRankingContract.ListCallback> {
        return when(viewType) {
            0 -> RewardRankingViewHolder.getInstance(inflater, parent)
            1 -> RewardRankingBigViewHolder.getInstance(inflater, parent)
            2 -> RewardRankingToggleViewHolder.getInstance(inflater, parent)
            3 -> RewardRankingProgressViewHolder.getInstance(inflater, parent)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Positions 0 and 1 get no divider drawn above them, while any later position, such as 2 or 7,
     * does.
     */
    override fun drawAbove(position: Int): Boolean = position > 1

}
