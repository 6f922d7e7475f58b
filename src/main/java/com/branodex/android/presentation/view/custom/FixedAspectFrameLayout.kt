/*
 * Lays out a FrameLayout whose height is its width times ratio, with ratio read from the ratio
 * styleable attribute and 1.0 as the default. When fitInSide is set and the computed height would
 * exceed a bounded available height, the box is shrunk to fit that height instead.
 */
package com.branodex.android.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.branodex.android.R

open class FixedAspectFrameLayout : FrameLayout {

    var ratio: Float = 1.0f
    var fitInSide = true

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Only ratio comes from XML; fitInSide keeps its default of true unless it is set in code.
     */
    open fun init(attr: AttributeSet?) {
        val array = context.obtainStyledAttributes(attr, R.styleable.FixedAspectFrameLayout)
        ratio = array.getFloat(R.styleable.FixedAspectFrameLayout_ratio, 1.0f)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val attachedWidth = (widthSize * ratio).toInt()
        val attachedHeight = (heightSize / ratio).toInt()
        var width = widthSize
        var height = attachedWidth
        // Example with ratio 0.5: a width of 1000 gives a height of 500; if only 400 is available,
        // the width becomes 400 / 0.5 = 800 and the height 400.
        if (fitInSide && height > heightSize && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = attachedHeight
            height = heightSize
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
