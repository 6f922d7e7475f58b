/*
 * View holder for one followed program row. bindItem reads a ProgramRow, loads the rounded
 * thumbnail only when the image is empty, sets the title and performer, and sends row and
 * follow-button clicks to the Callback. It also sets the follow button's followed and progress
 * states from the row. onRecycled clears the thumbnail's Glide request, which lets later binds
 * load again.
 */
package com.branodex.android.feature.audio_setting_follow.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.entity.AudioProgram
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_setting_follow.AudioFollowButton
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Callback
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row.ProgramRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp

class AudioSettingFollowViewHolder(
    itemView: View
) : BaseCallbackViewHolder<Row, Callback>(itemView) {

    /**
     * Returns true, since bindItem installs its own click listener on itemView.
     */
    override fun willOverrideClickListener(): Boolean = true

    private fun onProgramClicked(callback: Callback, programRow: ProgramRow, view: View) {
        callback.onClickProgram(programRow)
    }

    private fun onFollowClicked(callback: Callback, audioProgram: AudioProgram, view: View) {
        callback.onClickFollowButton(audioProgram)
    }

    override fun onRecycled() {
        super.onRecycled()
        GlideApp.with(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage).context)
            .clear(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage))
    }

    override fun bindItem(item: Row, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)

        // Items that are not ProgramRow stop after the base bind, leaving the views unchanged.
        val programRow = item as? ProgramRow ?: return
        val audioProgram = programRow.audioProgram
        // A program with no followStatus is shown as not followed.
        val isFollowing = audioProgram.followStatus?.isFollowing ?: false

        itemView.apply {
            // Skipping the load when a drawable exists keeps the image across rebinds of the same
            // row. A reused view shows a new thumbnail only if the clear in onRecycled left the
            // image empty.
            if (findViewById<AppCompatImageView>(R.id.thumbnailImage).drawable == null) {
                findViewById<AppCompatImageView>(R.id.thumbnailImage).apply {
                    makeRound(itemView.context.dp2px(8))
                }
                findViewById<AppCompatImageView>(R.id.thumbnailImage)
                    .loadWithListener(audioProgram.thumbnailUrl)
            }

            findViewById<AppCompatTextView>(R.id.titleText).text = audioProgram.title
            findViewById<AppCompatTextView>(R.id.performerText).text = audioProgram.performer
            // Listeners are replaced on every bind, so clicks report the row bound last rather
            // than an earlier row held by a reused view.
            setOnClickListener { view -> onProgramClicked(callback, programRow, view) }
            findViewById<AudioFollowButton>(R.id.followButton).apply {
                setOnClickListener { view -> onFollowClicked(callback, audioProgram, view) }
                // Both branches set state explicitly because a reused button still carries the
                // previous row's followed and progress state.
                if (isFollowing) {
                    onFollowed()
                } else {
                    onUnFollow()
                }
                if (programRow.isChangingFollowStatus) {
                    onProgress()
                } else {
                    offProgress()
                }
            }
        }
    }

    companion object {
        /**
         * The view is inflated without attaching it to parent, because the list adds the view
         * itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioSettingFollowViewHolder {
            val view = inflater.inflate(
                R.layout.audiorow_setting_follow,
                parent,
                false
            )

            return AudioSettingFollowViewHolder(view)
        }
    }
}
