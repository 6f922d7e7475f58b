/*
 * Turns a pair of old and new challenge row lists into the new list plus a DiffUtil result, which
 * an adapter can use to apply only the changed rows.
 */
package com.branodex.android.feature.livetop

import androidx.recyclerview.widget.DiffUtil

import rx.functions.Func1

object ChallengeListDiffer : Func1<Pair<List<LiveTopContract.ChallengeListRow>?, List<LiveTopContract.ChallengeListRow>>,
        Pair<List<LiveTopContract.ChallengeListRow>, DiffUtil.DiffResult?>> {
    override fun call(lists: Pair<List<LiveTopContract.ChallengeListRow>?, List<LiveTopContract.ChallengeListRow>>) : Pair<List<LiveTopContract.ChallengeListRow>, DiffUtil.DiffResult?>{
        val (oldList, newList) = lists
        // With no old list there is nothing to compare against, so no diff is computed and the
        // result is null next to the new list.
        if (oldList == null) return newList to null
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback(){
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            // Two rows count as the same item when their ids match, even if other fields differ.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            // For rows with matching ids, equals decides whether the content changed, so any
            // unequal field makes the row count as changed.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        })
        return newList to result
    }
}
