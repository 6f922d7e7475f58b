/*
 * Darkens the swipe layout by progress: 0 gives opaque black, 0.5 gives alpha 127, 1 gives
 * transparent.
 */
package com.branodex.android.presentation.modules.imagepreview

import android.graphics.Color
import com.branodex.android.presentation.view.custom.ViewPagerVerticalSwipeLayout

internal class SwipeProgressListener(
    private val layout: ViewPagerVerticalSwipeLayout
) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        layout.setBackgroundColor(Color.argb((255f - progress * 255f).toInt(), 0, 0, 0))
    }
}
