/*
 * A RecyclerView that lets its fading edges reach into its padding. isPaddingOffsetRequired
 * returning true makes View apply these padding offsets when it draws the edges.
 */
package com.branodex.android.feature.tutorial_new.view.age.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

internal class AgeRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun getTopPaddingOffset(): Int {
        // Negative, so the top edge moves up out of the content and into the top padding.
        return -paddingTop
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
