package com.branodex.android.helper

import com.branodex.android.presentation.view.TextStyle

object FontUtil {
    /**
     * The bold value for a bold style, the regular one otherwise.
     */
    fun <T> select(fontStyle: TextStyle.FontStyle, bold: T, regular: T): T =
        if (fontStyle == TextStyle.FontStyle.Bold) bold else regular

    fun <T> select(condition: Boolean, ifTrue: T, ifFalse: T): T = if (condition) ifTrue else ifFalse
}
