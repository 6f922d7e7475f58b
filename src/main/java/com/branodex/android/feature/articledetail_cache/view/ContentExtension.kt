/*
 * These extension helpers apply cached-article layout data to views: dp-to-pixel conversion,
 * bordered backgrounds, margins, padding, sizes and styled text. Range-based styling clamps each
 * range into the string and treats its end as inclusive before adding colour, bold or clickable
 * link spans. setStyledText sets the plain string when no span data is present. Otherwise it
 * builds a single SpannableString, applies bold either to the whole text or per range, then adds
 * colours and links, and assigns the text once.
 */
package com.branodex.android.feature.articledetail_cache.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.entity.cachedarticle.common.Border
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.entity.cachedarticle.common.Range
import com.branodex.android.entity.cachedarticle.contentpart.span.ColorSpan
import com.branodex.android.entity.cachedarticle.contentpart.span.LinkSpan
import com.branodex.android.extension.isBlank
import com.branodex.android.extension.switch_

/**
 * Scales dp by the display density and truncates toward zero. For example, 1.5dp at density 2.0
 * gives 3px.
 */
fun Float.toPx(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()

fun View.setBackground(
    border: Array<Border>?,
    backgroundColor: Int?,
    pressedBackgroundColor: Int? = null
) {
    // A null border array clears the background entirely, even when colours are passed.
    background = border?.let {
        BorderDrawable(
            border,
            backgroundColor,
            pressedBackgroundColor = pressedBackgroundColor,
            context = context
        )
    }
}

private fun clamp(value: Int, min: Int, max: Int): Int {
    return when {
        value < min -> min
        value > max -> max
        else -> value
    }
}

fun SpannableString.setColor(colors: Array<ColorSpan>) {
    colors.forEach {
        // Range ends are inclusive. The end is clamped to the last index and then incremented to
        // form setSpan's exclusive end. On a 10-character string, range 2..4 spans characters 2, 3
        // and 4, and range 5..20 becomes 5 to 10.
        val start = clamp(it.range.start, 0, length - 1)
        val end = clamp(it.range.end, 0, length - 1) + 1
        setSpan(ForegroundColorSpan(it.color.color), start, end, 0)
    }
}

fun SpannableString.setBold(bolds: Array<Range>) {
    bolds.forEach {
        val start = clamp(it.start, 0, length - 1)
        val end = clamp(it.end, 0, length - 1) + 1
        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
    }
}

fun SpannableString.setLink(links: Array<LinkSpan>, onClick: (String, String) -> Unit) {
    links.forEach { link ->
        val start = clamp(link.range.start, 0, length - 1)
        val end = clamp(link.range.end, 0, length - 1) + 1

        // Overriding onClick replaces the default URL opening. The callback instead receives the
        // URL together with the text the span covers.
        setSpan(object : URLSpan(link.url) {
            override fun onClick(widget: View) {
                onClick(
                    link.url,
                    this@setLink.subSequence(start, end).toString()
                )
            }
        }, start, end, 0)
    }
}

fun TextView.setStyledText(
    string: String,
    fontBold: Boolean = false,
    bolds: Array<Range>? = null,
    colors: Array<ColorSpan>? = null,
    links: Array<LinkSpan>? = null,
    linkCallback: (String, String) -> Unit
) {
    // When isBlank reports all three span arrays as blank, the string is set as is and boldness is
    // applied to the whole view through the typeface.
    if (bolds.isBlank() && colors.isBlank() && links.isBlank()) {
        this.text = string
        this.typeface = fontBold.switch_(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
    } else {
        val spannable = SpannableString(string)
        // Whole-text bold makes per-range bold spans redundant, so range bolds are applied only
        // when the font is not bold.
        if (fontBold) {
            this.typeface = Typeface.DEFAULT_BOLD
        } else {
            this.typeface = Typeface.DEFAULT
            bolds?.let { spannable.setBold(it) }
        }
        colors?.let { spannable.setColor(it) }
        links?.let { spannable.setLink(it) { url, text -> linkCallback(url, text) } }

        this.text = spannable
    }
}

fun TextView.setFontBold(isBold: Boolean) {
    this.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

fun View.setMargin(dimension: Dimension) {
    // Margins are written only when the existing params support them. Other param types are
    // reassigned unchanged, which still goes through the layoutParams setter.
    layoutParams = layoutParams.apply {
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            (this@apply as ViewGroup.MarginLayoutParams).apply {
                topMargin = dimension.top.toPx(context)
                rightMargin = dimension.right.toPx(context)
                bottomMargin = dimension.bottom.toPx(context)
                leftMargin = dimension.left.toPx(context)
            }
        }
    }
}

fun View.setPadding(dimension: Dimension?) {
    // A null dimension resets padding to zero instead of keeping the earlier padding.
    dimension ?: run {
        setPadding(0, 0, 0, 0)
        return
    }

    setPadding(
        dimension.left.toPx(context),
        dimension.top.toPx(context),
        dimension.right.toPx(context),
        dimension.bottom.toPx(context)
    )
}

/**
 * Width and height are raw pixel or LayoutParams constant values, not dp. The view must already
 * have layout params.
 */
fun View.setSize(width: Int, height: Int) {
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
}
