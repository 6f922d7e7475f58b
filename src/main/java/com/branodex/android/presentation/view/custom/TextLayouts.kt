package com.branodex.android.presentation.view.custom

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

/**
 * Builds the StaticLayout that LightTextView draws; a negative maxLines leaves the line count
 * open.
 */
object TextLayouts {
    fun create(
        source: CharSequence,
        start: Int,
        end: Int,
        paint: TextPaint,
        width: Int,
        alignment: Layout.Alignment,
        spacingMult: Float,
        spacingAdd: Float,
        includePad: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int,
        maxLines: Int
    ): Layout = StaticLayout.Builder.obtain(source, start, end, paint, width)
        .setAlignment(alignment)
        .setLineSpacing(spacingAdd, spacingMult)
        .setIncludePad(includePad)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(ellipsizedWidth)
        .setMaxLines(if (maxLines < 0) Int.MAX_VALUE else maxLines)
        .build()
}
