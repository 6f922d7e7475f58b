/*
 * A (View) -> Unit function object that turns off save-from-parent state saving for the view it is
 * given.
 */
package com.branodex.android.feature.video.view.player

import android.view.View

internal object SaveFromParentDisabler : (View) -> Unit {

    private fun disableSaveFromParent(view: View) {
        view.isSaveFromParentEnabled = false
    }

    override fun invoke(view: View) {
        disableSaveFromParent(view)
    }
}
