/*
 * Lays out the same row as the plain ad variant: an image, then a title above a domain line in the
 * text column. It adds an iMarkImageView at the far right of the domain line, with prText placed
 * to its left and separated by padding. onMeasure sets the children's sizes, and onLayout
 * positions them purely from those measured sizes, so it must follow a measure pass. Children are
 * looked up by id each time, so title, domain, prText, iMarkImageView and image are all required.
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

open class RelatedArticleAdWithIMarkViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    val padding: Int = context.dp2px(8).toInt()
    val rightPadding: Int = context.dp2px(10).toInt()
    val textMargin: Int = context.dp2px(4).toInt()
    val imageWith: Int = context.dp2px(60).toInt()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t

        // The block height is the larger of the inner height and title + domain + textMargin. For
        // example, max(60, 20 + 14 + 4) = 60 at 76 px with 8 px padding.
        val max = max(height - padding * 2, findViewById<TextView>(R.id.title).measuredHeight + findViewById<TextView>(R.id.domain).measuredHeight + textMargin)

        // title
        val titleTop = (height - max) / 2
        // Centers the block: titleTop = (76 - 60) / 2 = 8 here, and negative once the text
        // outgrows the row.
        findViewById<TextView>(R.id.title).layout(l + imageWith + padding * 2, titleTop, r - l - rightPadding, titleTop + findViewById<TextView>(R.id.title).measuredHeight)

        // The domain bottom sits on the block's bottom edge, so title and domain are pushed apart
        // rather than stacked tightly.
        findViewById<TextView>(R.id.domain).layout(
            l + imageWith + padding * 2,
            titleTop + max - findViewById<TextView>(R.id.domain).measuredHeight,
            r - l - rightPadding,
            titleTop + max
        )

        // imark
        findViewById<ImageView>(R.id.iMarkImageView).layout(
            r - l - rightPadding - findViewById<ImageView>(R.id.iMarkImageView).measuredWidth,
            titleTop + max - findViewById<ImageView>(R.id.iMarkImageView).measuredHeight,
            r - l - rightPadding,
            titleTop + max
        )

        // prText
        findViewById<TextView>(R.id.prText).layout(
            r - l - rightPadding - findViewById<TextView>(R.id.prText).measuredWidth - findViewById<ImageView>(R.id.iMarkImageView).measuredWidth - padding,
            titleTop + max - findViewById<TextView>(R.id.domain).measuredHeight,
            r - l - rightPadding - findViewById<ImageView>(R.id.iMarkImageView).measuredWidth - padding,
            titleTop + max
        )

        // The image occupies a column imageWith wide starting at padding, with padding above and
        // below.
        findViewById<ImageView>(R.id.image).layout(l + padding, padding, l + imageWith + padding, height - padding)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // The title width is the row minus the image, padding on both image sides, and
        // rightPadding.
        measureChild(findViewById(R.id.title), MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // prText and the iMark are measured with no limits because their right-edge positions
        // depend only on their own widths.
        measureChild(findViewById(R.id.prText), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        measureChild(findViewById(R.id.iMarkImageView), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // Domain is measured after prText because its width subtracts prText's measured width.
        measureChild(
            findViewById(R.id.domain),
            MeasureSpec.makeMeasureSpec(widthSize - padding * 2 - imageWith - rightPadding - findViewById<TextView>(R.id.prText).measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(context.dp2px(76).toInt(), MeasureSpec.EXACTLY))
    }
}
