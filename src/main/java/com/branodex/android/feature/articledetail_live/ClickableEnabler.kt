/*
 * Callback that takes a view but makes the view given at construction clickable; the argument is
 * not used.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View

class ClickableEnabler(private val visibilityToggle: View) : (View) -> Unit {

    override fun invoke(view: View) {
        enableClick(view)
    }

    private fun enableClick(view: View) {
        this.visibilityToggle.isClickable = true

    }
}
