package com.branodex.android.presentation.modules.search

import android.content.DialogInterface

/**
 * Used for the cancel button. It holds no state, so one instance serves every dialog.
 */
internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Nothing to do; the dialog closes itself.
    }
}
