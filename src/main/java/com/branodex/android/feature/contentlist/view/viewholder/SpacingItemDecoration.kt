/*
 * A RecyclerView decoration that puts space between items along one axis, with vertical as the
 * default.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val space: Int,
    val type: Type = Type.Vertical
) : RecyclerView.ItemDecoration() {

    enum class Type {
        Horizontal, Vertical
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (type) {
            Type.Horizontal -> {
                // Half goes on each side, so neighbours are separated by the full amount and the
                // outer edges get half. With 15, integer division gives 7 per side and a gap of
                // 14.
                outRect.left = space / 2
                outRect.right = space / 2
            }
            Type.Vertical -> {
                outRect.top = space / 2
                outRect.bottom = space / 2
            }
        }
    }
}
