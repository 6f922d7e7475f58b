/*
 * RecyclerView whose padding offsets let fading-edge drawing use the full view height instead of
 * stopping at the top and bottom padding.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Extends the padding offsets by the view's top and bottom padding.
 */
class AgeRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    )

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    override fun getTopPaddingOffset(): Int {
        // Negative so it cancels the top padding: with paddingTop 24 the fade region starts at 24
        // - 24 = 0, the view's top edge.
        return -paddingTop.toInt()
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom.toInt()
    }
}
