/*
 * Reports negative top padding and positive bottom padding as offsets and requires them, so the
 * area the framework uses for fading edges extends into the top and bottom padding.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class AgeRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getTopPaddingOffset(): Int {
        return -getPaddingTop()
    }

    override fun getBottomPaddingOffset(): Int {
        return getPaddingBottom()
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
