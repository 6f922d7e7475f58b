/*
 * Shared MaterialDialog button callback that dismisses whichever dialog fired it, whatever button
 * was pressed.
 */
package com.branodex.android.feature.articledetail_live

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
