/*
 * Key listener that consumes every key except Back, which it leaves unhandled for others.
 */
package com.branodex.android.feature.pointtop

import android.view.KeyEvent
import android.view.View

internal object BackKeyListener : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode != KeyEvent.KEYCODE_BACK
    }
}
