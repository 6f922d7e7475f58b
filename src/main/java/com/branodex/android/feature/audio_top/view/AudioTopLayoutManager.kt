/*
 * Lays the screen out as a grid in which each Program row takes one span and every other row takes
 * the full width. With spanCount 2, programs sit two per line, while headers, carousels and
 * progress rows span both columns.
 */
package com.branodex.android.feature.audio_top.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.branodex.android.feature.audio_top.AudioTopContract

class AudioTopLayoutManager(context: Context, spanCount: Int, adapter: AudioTopAdapter) :
    GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItem(position) is AudioTopContract.Row.Program) {
                    1
                } else {
                    spanCount
                }
            }
        }
    }
}
