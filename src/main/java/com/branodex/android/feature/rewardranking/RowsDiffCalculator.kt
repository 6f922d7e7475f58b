/*
 * Turns a previous and a new row list into the new list plus a DiffUtil result, which the view
 * receives together.
 */
package com.branodex.android.feature.rewardranking

import androidx.recyclerview.widget.DiffUtil
import rx.functions.Func1

internal object RowsDiffCalculator : Func1<Pair<List<RewardRankingContract.Row>?, List<RewardRankingContract.Row>>, Pair<List<RewardRankingContract.Row>, DiffUtil.DiffResult?>> {

    override fun call(pair: Pair<List<RewardRankingContract.Row>?, List<RewardRankingContract.Row>>): Pair<List<RewardRankingContract.Row>, DiffUtil.DiffResult?> {
        val oldList = pair.first
        val newList = pair.second

        // The first emission has no previous list, so no diff is calculated.
        return when (oldList) {
            null -> newList to null
            else -> newList to DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                // Full data equality decides whether a matched row must be rebound.
                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ) = oldList[oldItemPosition] == newList[newItemPosition]

                // Rows count as the same item when their ids match, so a row's id must stay the
                // same across emissions for the diff to match it.
                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ) = oldList[oldItemPosition].id == newList[newItemPosition].id

                override fun getNewListSize() = newList.size

                override fun getOldListSize() = oldList.size
            }, false)
        }
    }
}
