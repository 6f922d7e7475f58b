/*
 * Gives program and genre cards in the grid side padding and a bottom gap. A card in span 0 gets
 * 20dp on the left and 10dp on the right, and any other span gets 10dp left and 20dp right. With
 * two columns, that leaves 20dp at both outer edges and 10 + 10 = 20dp between the cards. Every
 * other holder is given no offsets.
 */
package com.branodex.android.feature.audio_top.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.switch
import com.branodex.android.feature.audio_genre.view.viewholder.AudioGenreViewHolder
import com.branodex.android.feature.audio_top.view.viewholder.AudioProgramViewHolder

class AudioTopItemDecoration(private val context: Context, private val dividerSelector: DividerSelector) : RecyclerView.ItemDecoration() {
    interface DividerSelector {
        fun drawAbove(position: Int): Boolean
    }

    /**
     * dp2px yields a Float. Halves are taken before the toInt conversion below, so 20dp halves
     * exactly.
     */
    private val smallSpacing: Float = context.dp2px(12)
    private val largeSpacing: Float = context.dp2px(20)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams
        // Views whose layout params are not grid params are treated as span 0.
        val spanIndex = layoutParams?.spanIndex ?: 0
        val holder = parent.findContainingViewHolder(view)

        if (holder is AudioProgramViewHolder || holder is AudioGenreViewHolder) {
            outRect.set(
                (spanIndex == 0).switch({ largeSpacing }, { largeSpacing / 2 }).toInt(),
                0,
                (spanIndex == 0).switch({ largeSpacing / 2 }, { largeSpacing }).toInt(),
                smallSpacing.toInt()
            )
        }
    }
}
