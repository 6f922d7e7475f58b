/*
 * No-argument action that hides the constraint layout given at construction with the gone
 * extension.
 */
package com.branodex.android.feature.articledetail_live

import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.extension.gone

class HideLayoutAction(private val layout: ConstraintLayout) : () -> Unit {

    override fun invoke() {
        layout.gone()
    }
}
