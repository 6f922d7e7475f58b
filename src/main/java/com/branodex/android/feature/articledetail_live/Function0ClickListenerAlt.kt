/*
 * Adapts a no-argument function into a click listener, ignoring the clicked view.
 */
package com.branodex.android.feature.articledetail_live

import android.view.View

class Function0ClickListenerAlt(private val function: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View) {
        function.invoke()
    }
}
