/*
 * Returns videoPlayingIndex when it is within the visible range widened by one on each side; for
 * example, visible 3..7 keeps 8 but turns 9 into null.
 */
package com.branodex.android.feature.contentlist

internal class VisiblePlayingIndexFinder(
    private val state: TabContentsContract.State
) : () -> Int? {

    override fun invoke() = IntRange(
        state.firstVisiblePosition - 1,
        state.lastVisiblePosition + 1
    ).let { range ->
        state.videoPlayingIndex?.takeIf {
            it in range
        }?.let {
            state.videoPlayingIndex
        }
    }
}
