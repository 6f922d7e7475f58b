/*
 * A function object that hides view and makes visibilityToggle clickable again each time it is
 * invoked.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View
import com.branodex.android.extension.gone

private class HideViewAndEnableClick(val view: View, val visibilityToggle: View, clickable: Boolean) : () -> Unit {
    override fun invoke() = goneAndEnableClick()

    fun goneAndEnableClick() {
        view.gone()
        visibilityToggle.isClickable = true
    }
}
