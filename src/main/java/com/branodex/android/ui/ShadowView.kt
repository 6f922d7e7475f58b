package com.branodex.android.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * A soft shadow: a vertical gradient from a translucent black at the top to clear at the bottom.
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.argb(SHADOW_ALPHA, 0, 0, 0), Color.TRANSPARENT)
        )
    }

    private companion object {
        const val SHADOW_ALPHA = 0x33
    }
}
