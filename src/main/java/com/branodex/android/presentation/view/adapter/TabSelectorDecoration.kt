/*
 * Draws a sliding selector bar under the tabs of a RecyclerView, moved by the pager through
 * setPosition. Its position, width and color all interpolate between the current tab and the next
 * one.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px

class TabSelectorDecoration(val context: Context, val colors
: List<Int>) : RecyclerView.ItemDecoration(), ItemDecorationWithViewPager {

  val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  val selectorHeight = context.dp2px(3).toFloat()
  var currentIndex = 0
  var currentProgress = 0f

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val currentViewHolder = parent.findViewHolderForAdapterPosition(currentIndex)
    val currentView = currentViewHolder?.itemView ?: return
    val nextViewHolder = parent.findViewHolderForAdapterPosition(currentIndex + 1)
    val nextView = nextViewHolder?.itemView
    // Width and left edge blend by progress. With a current width of 100, a next width of 60 and
    // progress 0.25, the width is 90 and the left edge is 25 right of the current tab's left edge.
    // With no next tab, the width shrinks toward 0.
    val selectorWidth = currentView.width * (1f - currentProgress) + (nextView?.width ?: 0) *
        currentProgress
    // The bar's bottom sits at y equal to the current child's height. Nothing is drawn while the
    // current tab has no laid-out holder.
    val top = currentView.height.toFloat()
    val left = currentView.left + currentView.width * currentProgress
    canvas.drawRect(left, top - selectorHeight, left + selectorWidth, top, paint)
  }

  override fun setPosition(index: Int, progress: Float) {
    // Indices with no color are ignored, so the bar keeps its last position.
    if (index >= colors.size) {
      return
    }
    currentIndex = index
    currentProgress = progress
    // The last tab has no next color to blend with. Otherwise progress 0.5 mixes the two colors
    // halfway.
    if (index == colors.size - 1) {
      paint.color = colors[index]
    } else {
      paint.color = ColorUtils.blendARGB(colors[index], colors[index + 1], progress)
    }
  }
}
