package com.branodex.android.presentation.view

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/**
 * How a LightTextView draws its text: colour and size as resources, weight, alignment and line
 * limits (maxLines -1 for no limit).
 */
data class TextStyle(
    @ColorRes val color: Int,
    @DimenRes val textSize: Int,
    val fontStyle: FontStyle = FontStyle.Regular,
    val align: TextAlign = TextAlign.Left,
    val ellipsized: Boolean = true,
    val maxLines: Int = -1
) {
    enum class FontStyle {
        Regular,
        Bold
    }

    enum class TextAlign {
        Left,
        Center,
        Right
    }
}
