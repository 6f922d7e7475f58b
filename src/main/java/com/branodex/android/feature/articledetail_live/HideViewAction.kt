/*
 * Callback that hides the view given at construction; the view passed to invoke is not used.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View

import com.branodex.android.extension.gone

class HideViewAction(private val view: View) : (View) -> Unit {

    override fun invoke(view: View) {
        hideView(view)
    }
    private fun hideView(view: View) {
        this.view.gone()
    }
}
