/*
 * Pairs the new live top row list with a DiffUtil result computed against the previous list,
 * letting the adapter animate only what changed.
 */
package com.branodex.android.feature.livetop

import androidx.recyclerview.widget.DiffUtil

import rx.functions.Func1

object LiveTopRowDiffer : Func1<Pair<List<LiveTopContract.LiveTopRow>?, List<LiveTopContract.LiveTopRow>>,
        Pair<List<LiveTopContract.LiveTopRow>, DiffUtil.DiffResult?>> {
    override fun call(lists: Pair<List<LiveTopContract.LiveTopRow>?, List<LiveTopContract.LiveTopRow>> ): Pair<List<LiveTopContract.LiveTopRow>, DiffUtil.DiffResult?> {
        val (oldList, newList) = lists
        // On the first emission the old list is null, so the new list is returned with a null
        // diff.
        if (oldList == null) return newList to null
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            // Identity is decided by id alone; for example, old ids A,B against new ids B,C give a
            // removal of A and an insertion of C.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            // B is then compared with equals to decide whether it needs a content update.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        })
        return newList to result
    }
}
