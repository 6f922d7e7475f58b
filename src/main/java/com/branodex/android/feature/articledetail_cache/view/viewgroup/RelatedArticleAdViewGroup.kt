/*
 * Lays out a fixed-height row: an image on the left, a title and a domain line stacked in the
 * column to its right, and a prText label at the right end of the domain line. onMeasure sizes the
 * text children first. onLayout then places every child from those measured sizes, so layout
 * relies on measure having run for the same children. Children are looked up by id on each pass,
 * so title, domain, prText and image must all exist.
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

open class RelatedArticleAdViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    val padding: Int = context.dp2px(8).toInt()
    val rightPadding: Int = context.dp2px(10).toInt()
    val textMargin: Int = context.dp2px(4).toInt()
    val imageWith: Int = context.dp2px(60).toInt()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t

        // The text block is at least the inner height. With a 76 px height, 8 px padding, a 20 px
        // title and a 14 px domain, max = max(60, 20 + 14 + 4) = 60.
        val max = max(height - padding * 2, findViewById<TextView>(R.id.title).measuredHeight + findViewById<TextView>(R.id.domain).measuredHeight + textMargin)

        // title
        val titleTop = (height - max) / 2
        // titleTop = (76 - 60) / 2 = 8, which equals padding. A taller text block gives a smaller
        // or negative top, so the overflow is split above and below. The text column starts past
        // the image plus padding on both of its sides.
        findViewById<TextView>(R.id.title).layout(l + imageWith + padding * 2, titleTop, r - l - rightPadding, titleTop + findViewById<TextView>(R.id.title).measuredHeight)

        // Domain is bottom-aligned to the block, which keeps a gap of at least textMargin between
        // it and the title.
        findViewById<TextView>(R.id.domain).layout(
            l + imageWith + padding * 2,
            titleTop + max - findViewById<TextView>(R.id.domain).measuredHeight,
            r - l - rightPadding,
            titleTop + max
        )

        // prText
        findViewById<TextView>(R.id.prText).layout(
            r - l - rightPadding - findViewById<TextView>(R.id.prText).measuredWidth,
            titleTop + max - findViewById<TextView>(R.id.domain).measuredHeight,
            r - l - rightPadding,
            titleTop + max
        )

        // The image is imageWith wide and spans the height minus padding above and below, 60 px
        // tall at a 76 px height.
        findViewById<ImageView>(R.id.image).layout(l + padding, padding, l + imageWith + padding, height - padding)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        measureChild(findViewById(R.id.title), MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // prText is measured without limits, and before domain, because the domain width below
        // subtracts prText's measured width.
        measureChild(findViewById(R.id.prText), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

        // Domain is narrowed so its text ends where prText begins on the same line.
        measureChild(
            findViewById(R.id.domain),
            MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding - findViewById<TextView>(R.id.prText).measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(context.dp2px(76).toInt(), MeasureSpec.EXACTLY))
    }
}
