/*
 * Dialog click listener that ignores every click and its button index.
 */
package com.branodex.android.feature.morning

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
