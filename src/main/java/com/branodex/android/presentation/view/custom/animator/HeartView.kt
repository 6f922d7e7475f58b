/*
 * Shows one heart image chosen by a HeartLayout.HeartType. Drawables are cached per type in a map
 * that every HeartView shares, so each type's resource loads once and the same Drawable object is
 * handed to every view of that type.
 */
package com.branodex.android.presentation.view.custom.animator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

class HeartView : AppCompatImageView {
    var type: HeartLayout.HeartType = HeartLayout.HeartType.White
        set(value) {
            // The initial White value never passes through this setter, so no image is shown until
            // type is assigned.
            setImageDrawable(loadDrawable(value))
            field = value
        }

    companion object {
        private val drawableCache = mutableMapOf<HeartLayout.HeartType, Drawable>()
    }

    constructor(context: Context): super(context)
    
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Returns the cached drawable if there is one; otherwise loads type.resId, stores it and
     * returns it. The !! throws if getDrawable yields null.
     */
    private fun loadDrawable(type: HeartLayout.HeartType): Drawable =
            drawableCache[type] ?: ContextCompat.getDrawable(context, type.resId)!!
                    .also { drawableCache[type] = it }
}
