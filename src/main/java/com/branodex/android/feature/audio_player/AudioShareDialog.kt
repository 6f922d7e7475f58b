/*
 * Shows a bottom sheet of share choices, each tied to a callback the caller passes in. Tapping a
 * row runs its callback and then dismisses the sheet; the cancel button only dismisses it. Each
 * call builds a new dialog and view, so nothing is kept between calls.
 */
package com.branodex.android.feature.audio_player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branodex.android.feature.audio.R

class AudioShareDialog(val context: Context) {

    /**
     * Each callback runs before dismiss, so it fires while the sheet is still on screen.
     */
    fun show(onClickTwitter: () -> Unit, onClickLine: () -> Unit, onClickLink: () -> Unit, onClickOther: () -> Unit) {
        val dialog = BottomSheetDialog(context)
        // Inflating with the dialog's context gives the views its theme; the null parent is fine
        // because setContentView attaches the view below.
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.dialog_share, null)

        val twitterLayout = view.findViewById<ConstraintLayout>(R.id.twitterLayout)
        twitterLayout.setOnClickListener {
            onClickTwitter()
            dialog.dismiss()
        }

        val lineLayout = view.findViewById<ConstraintLayout>(R.id.lineLayout)
        lineLayout.setOnClickListener {
            onClickLine()
            dialog.dismiss()
        }

        val linkLayout = view.findViewById<ConstraintLayout>(R.id.linkLayout)
        linkLayout.setOnClickListener {
            onClickLink()
            dialog.dismiss()
        }

        val otherLayout = view.findViewById<ConstraintLayout>(R.id.otherLayout)
        otherLayout.setOnClickListener {
            onClickOther()
            dialog.dismiss()
        }

        val cancelButton = view.findViewById<AppCompatButton>(R.id.cancelButton)
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }
}
