/*
 * No-argument action that hides the frame layout given at construction with the gone extension.
 */
package com.branodex.android.feature.articledetail_live

import android.widget.FrameLayout

import com.branodex.android.extension.gone

class HideFrameLayoutAction(private val layout: FrameLayout) : () -> Unit {

    override fun invoke() {
        layout.gone()
    }
}
