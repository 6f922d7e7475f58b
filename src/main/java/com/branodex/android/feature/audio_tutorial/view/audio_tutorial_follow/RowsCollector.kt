/*
 * Applies each emitted row list to the fragment's adapter. It works out a diff between the new
 * list and the adapter's current items on the IO dispatcher, then hands both the items and the
 * diff to the adapter together. Finally it sets the start button's background according to whether
 * any row is selected.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import com.branodex.android.feature.audio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class RowsCollector(
    private val fragment: AudioTutorialFollowFragment
) : FlowCollector<List<AudioTutorialFollowContract.FollowRow>> {

    override suspend fun emit(value: List<AudioTutorialFollowContract.FollowRow>) {
        val list = fragment.adapter.items
        // The diff is computed off the main thread; the current items are read before switching.
        val diffResult = withContext(Dispatchers.IO) {
            val followRow = value
            calculateDiff(followRow, list)
        }
        fragment.adapter.setItems(value, diffResult)
        fragment.binding?.startButton
            ?.setBackgroundResource(
                if (value.any { it.selected }) R.drawable.bg_btn_enable
                else R.drawable.bg_btn_disable
            )
    }
}
