/*
 * Both methods ignore the context: createIntent returns a new empty Intent and open returns false.
 */
package com.branodex.android.util

import android.content.Context
import android.content.Intent

object DebugOptionsOpener {

    fun createIntent(context: Context?): Intent {
        return Intent()
    }

    @JvmStatic
    fun open(context: Context?): Boolean {
        return false
    }
}
