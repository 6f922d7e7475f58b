package com.branodex.android.util

import android.content.Context
import android.util.TypedValue

object ViewUtils {
    /** dp to pixels with the display's density, e.g. 2dp is 6px on a 3.0 density screen. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
