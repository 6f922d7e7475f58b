package com.branodex.android.helper

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorUtil {
    /**
     * The colour of a colour resource in the context's theme.
     */
    @ColorInt
    fun resolve(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
