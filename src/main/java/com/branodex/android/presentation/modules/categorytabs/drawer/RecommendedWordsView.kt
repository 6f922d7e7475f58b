/*
 * Inflates view_recommended_words and attaches it to this FrameLayout, whichever of the three
 * constructors runs, so creating it in code or from XML gives the same child content.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.branodex.android.R

class RecommendedWordsView : FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_recommended_words, this, true)
    }

    /**
     * Android calls this constructor when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_recommended_words, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_recommended_words, this, true)
    }
}
