package com.branodex.android.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes

/**
 * A soft shadow block drawn behind a card: a rounded rectangle fading from translucent black to
 * transparent.
 */
class ShadowView : View {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        if (background == null) {
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.argb(0x33, 0, 0, 0), Color.TRANSPARENT)
            ).apply { cornerRadius = 8 * resources.displayMetrics.density }
        }
    }
}
