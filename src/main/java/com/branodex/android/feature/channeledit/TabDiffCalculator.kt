/*
 * Turns an old/new pair of tab lists into the new list plus its DiffUtil result; when there is no
 * old list, the result is null.
 */
package com.branodex.android.feature.channeledit

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.channeledit.model.ChannelEdit

internal object TabDiffCalculator {
    fun calcTabDiff(pair: Pair<List<ChannelEdit>?, List<ChannelEdit>?>): Pair<List<ChannelEdit>?, DiffUtil.DiffResult?> {
        val (old, new) = pair
        val diffResult = old
            ?.run {
                new!!.calcDiff(this)
            }
        return new to diffResult
    }
}
