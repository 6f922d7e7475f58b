/*
 * Binds one program row of the push settings list: its thumbnail, title and performer, plus a push
 * toggle whose taps go to the shared callback. While the row reports a notification change in
 * progress, the toggle shows a progress bar on the side that matches the switch state and the
 * button is disabled. Otherwise the bar is hidden and the button works again. The thumbnail
 * request is cleared when the holder is recycled, which the load check in bindItem depends on.
 */
package com.branodex.android.feature.audio_setting_push.view.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.branodex.android.entity.AudioProgram
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp
import kotlinx.android.synthetic.main.audiorow_setting_push.view.*

class AudioSettingPushViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioSettingPushContract.Row, AudioSettingPushContract.Callback>(itemView) {

    // Returns true; bindItem installs its own click listeners on the row and on the push button.
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun onRecycled() {
        super.onRecycled()
        // Clearing the Glide request cancels a pending load and removes the old image, so bindItem
        // loads a fresh thumbnail for the next row.
        GlideApp.with(itemView.thumbnailImage.context).clear(itemView.thumbnailImage)
    }

    override fun bindItem(item: AudioSettingPushContract.Row, position: Int, callback: AudioSettingPushContract.Callback) {
        super.bindItem(item, position, callback)
        val programRow = item as? AudioSettingPushContract.Row.ProgramRow ?: return
        val program = programRow.audioProgram
        // Loading only when no image is shown means a rebind of the same row, such as a
        // notification state change, neither reloads nor flickers.
        if (itemView.thumbnailImage.drawable == null) {
            itemView.thumbnailImage.makeRound(itemView.context.dp2px(8))
            itemView.thumbnailImage.loadWithListener(program.thumbnailUrl)
        }
        itemView.run {
            titleText.text = program.title
            performerText.text = program.performer
            setOnClickListener {
                onProgramRowClick(callback, programRow, it)
            }
            pushButton.setOnClickListener {
                onSwitchButtonClick(callback, program, it)
            }
            // A program without a follow status counts as notifications off.
            val isEnabledNotification = program.followStatus?.isEnabledNotification ?: false
            // The progress bar is pinned to the button's end edge when notifications are on and to
            // its start edge when they are off. The opposite anchor is cleared so the bar is not
            // stretched between both edges.
            if (programRow.isChangingNotificationStatus) {
                pushSwitch.isChecked = isEnabledNotification
                val constraintSet = ConstraintSet()
                // clone copies the button's current child constraints, so only the progress bar's
                // horizontal anchor changes.
                constraintSet.clone(pushButton)
                if (isEnabledNotification) {
                    constraintSet.clear(R.id.progressBar, ConstraintSet.START)
                    constraintSet.connect(R.id.progressBar, ConstraintSet.END, R.id.pushButton, ConstraintSet.END)
                } else {
                    constraintSet.clear(R.id.progressBar, ConstraintSet.END)
                    constraintSet.connect(R.id.progressBar, ConstraintSet.START, R.id.pushButton, ConstraintSet.START)
                }
                constraintSet.applyTo(pushButton)
                // The tint follows the same state: white while on, the accent colour while off.
                progressBar.indeterminateTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    context,
                    (if (isEnabledNotification) R.color.white else R.color.audio_accent)
                ))
                progressBar.show()
                // Further taps are blocked until a bind with the flag cleared turns the button
                // back on below.
                pushButton.isEnabled = false
            } else {
                progressBar.hide()
                pushSwitch.isChecked = isEnabledNotification
                pushButton.isEnabled = true
            }
        }
    }

    private fun onSwitchButtonClick(callback: AudioSettingPushContract.Callback, program: AudioProgram, view: View) {
        // Only the program is passed here, while a row click passes the whole row.
        callback.onClickSwitchButton(program)
    }

    private fun onProgramRowClick(callback: AudioSettingPushContract.Callback, programRow: AudioSettingPushContract.Row.ProgramRow, view: View) {
        callback.onClickProgram(programRow)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioSettingPushViewHolder {
            return AudioSettingPushViewHolder(inflater.inflate(R.layout.audiorow_setting_push, parent, false))
        }
    }
}
