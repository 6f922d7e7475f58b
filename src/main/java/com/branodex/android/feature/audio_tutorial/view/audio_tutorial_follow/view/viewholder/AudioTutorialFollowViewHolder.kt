/*
 * Shows one audio program in the follow list: its rounded thumbnail, a check mark, its title and
 * its performer. bindItem fills the row and sets a row-wide click listener that reports the
 * program to the callback. willOverrideClickListener reports that this holder sets its own
 * listener. onRecycled clears the thumbnail through Glide, so a reused holder has no drawable and
 * loads its image again on the next bind. Holders are built only through getInstance, which
 * inflates the row layout.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.extension.dp2px
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.AudioTutorialFollowContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp

internal class AudioTutorialFollowViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTutorialFollowContract.FollowRow, AudioTutorialFollowContract.Callback>(itemView) {

    override fun bindItem(
        item: AudioTutorialFollowContract.FollowRow,
        position: Int,
        callback: AudioTutorialFollowContract.Callback
    ) {
        super.bindItem(item, position, callback)

        item ?: return

        val audioProgram = item.audioProgram

        with(itemView) {
            // Only load the thumbnail once; a recycled holder has its image cleared in onRecycled
            if (findViewById<AppCompatImageView>(R.id.thumbnailImage).drawable == null) {
                // Rounds the corners by 8 dp, converted to pixels with the view's context, before
                // the image loads into it.
                findViewById<AppCompatImageView>(R.id.thumbnailImage).makeRound(context.dp2px(8))
                findViewById<AppCompatImageView>(R.id.thumbnailImage).loadWithListener(audioProgram.thumbnailUrl)
            }
            // Unlike the thumbnail, this is set on every bind, so a reused holder never shows the
            // previous row's selection.
            findViewById<AppCompatImageView>(R.id.checkImage).setImageResource(
                if (item.selected) R.drawable.bg_tutorial_checked else R.drawable.bg_tutorial_check
            )
            findViewById<AppCompatTextView>(R.id.titleText).text = audioProgram.title
            findViewById<AppCompatTextView>(R.id.performerText).text = audioProgram.performer
            // The listener is replaced on each bind, so a click always reports the program of the
            // row now shown and never a stale one.
            setOnClickListener { callback.onClickProgram(audioProgram) }
        }
    }

    /**
     * Returns true because bindItem already puts its own click listener on the whole row view.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun onRecycled() {
        super.onRecycled()
        // Glide clear cancels any pending load and drops the image, which leaves drawable null for
        // the check in bindItem.
        GlideApp.with(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage).context)
            .clear(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage))
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioTutorialFollowViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent only
            // supplies the layout params.
            return AudioTutorialFollowViewHolder(inflater.inflate(R.layout.audiorow_tutorial_follow, parent, false))
        }
    }
}
