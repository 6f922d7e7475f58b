/*
 * Shared MaterialDialog button callback with an empty body, so a click adds no action.
 */
package com.branodex.android.feature.articledetail_live

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object EmptyDialogCallback : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    }

}
