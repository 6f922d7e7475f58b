/*
 * Finishes the morning activity whenever the view it is attached to is clicked.
 */
package com.branodex.android.feature.morning

import android.view.View

internal class FinishClickListener(
    private val activity: MorningActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
