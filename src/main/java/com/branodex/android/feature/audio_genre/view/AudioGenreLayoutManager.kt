/*
 * Lays genre rows out in a grid where program rows share a line and every other row takes a whole
 * line.
 */
package com.branodex.android.feature.audio_genre.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.branodex.android.feature.audio_genre.AudioGenreContract

class AudioGenreLayoutManager(
    context: Context,
    spanCount: Int,
    adapter: AudioGenreAdapter
) : GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With spanCount 3, three ProgramRows fit on one line, while a Progress row fills
                // a line by itself.
                return if (adapter.getItem(position) is AudioGenreContract.Row.ProgramRow) {
                    1
                } else {
                    spanCount
                }
            }
        }
    }
}
