/*
 * Lays out a fixed-height row with an image on the left and, beside it, a title at the top and a
 * domain line at the bottom of a vertically centered text block. onMeasure gives both text
 * children the same column width. onLayout then positions them from their measured heights, so it
 * must run after measure. The title, domain and image children are found by id on each pass and
 * must be present.
 */
package com.branodex.android.feature.articledetail_cache.view.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.extension.dp2px
import com.branodex.android.feature.articledetail.R
import kotlin.math.max

open class RelatedArticleViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    val padding: Int = context.dp2px(8).toInt()
    val rightPadding: Int = context.dp2px(10).toInt()
    val textMargin: Int = context.dp2px(4).toInt()
    val imageWith: Int = context.dp2px(60).toInt()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t

        // With 76 px height, 8 px padding, a 20 px title and a 14 px domain, max = max(60, 38) =
        // 60.
        val max = max(height - padding * 2, findViewById<TextView>(R.id.title).measuredHeight + findViewById<TextView>(R.id.domain).measuredHeight + textMargin)

        // title
        val titleTop = (height - max) / 2
        // titleTop = (76 - 60) / 2 = 8. The text starts after the image column plus padding on
        // both of its sides.
        findViewById<TextView>(R.id.title).layout(l + imageWith + padding * 2, titleTop, r - l - rightPadding, titleTop + findViewById<TextView>(R.id.title).measuredHeight)
        // Domain shares the title's horizontal span and is bottom-aligned to the block.
        findViewById<TextView>(R.id.domain).layout(l + imageWith + padding * 2, titleTop + max - findViewById<TextView>(R.id.domain).measuredHeight, r - l - rightPadding, titleTop + max)

        // The image is imageWith wide, inset by padding from the left, top and bottom.
        findViewById<ImageView>(R.id.image).layout(l + padding, padding, l + imageWith + padding, height - padding)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // Both texts get an exact width of the row minus the image, its two paddings and
        // rightPadding. Their height is left free so onLayout can read their natural heights.
        measureChild(findViewById<TextView>(R.id.domain), MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        measureChild(findViewById(R.id.title), MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(context.dp2px(76).toInt(), MeasureSpec.EXACTLY))
    }
}
