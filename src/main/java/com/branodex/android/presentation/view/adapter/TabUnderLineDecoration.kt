/*
 * Draws an underline across the full width of the RecyclerView. The current tab's color covers the
 * left (1 - progress) share and the next tab's color covers the rest. For width 1000 and progress
 * 0.3, that is 0 to 700 and then 700 to 1000.
 */
package com.branodex.android.presentation.view.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.dp2px

class TabUnderLineDecoration(val context: Context, val headerSize: Int, val
colorSelector: (Int) -> Int?) :
  RecyclerView.ItemDecoration(), ItemDecorationWithViewPager {

  val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  val selectorHeight = context.dp2px(3).toFloat()
  var currentIndex = 0
  var currentProgress = 0f

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val parentWidth = parent.width.toFloat()
    val parentHeight = parent.height.toFloat()
    // A null color skips drawing. If the current color is null, the next part is not drawn either.
    val currentColor: Int? = colorSelector(currentIndex)
    currentColor?.let {
      paint.color = it
      canvas.drawRect(0f, parentHeight - selectorHeight, parentWidth * (1f - currentProgress),
                      parentHeight, paint)
      if (currentProgress > 0) {
        val nextColor: Int? = colorSelector(currentIndex + 1)
        nextColor?.let {
          paint.color = it
          canvas.drawRect(parentWidth * (1f - currentProgress),
                          parentHeight - selectorHeight, parentWidth, parentHeight, paint)
        }
      }
    }
  }

  override fun setPosition(index: Int, progress: Float) {
    // Only indices up to and including headerSize are accepted; larger ones leave the last
    // position in place.
    if (index > headerSize) {
      return
    }
    currentIndex = index
    currentProgress = progress
  }
}
