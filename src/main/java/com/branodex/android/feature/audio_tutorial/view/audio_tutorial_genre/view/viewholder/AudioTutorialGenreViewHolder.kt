/*
 * Displays one genre row in the tutorial list and forwards taps on it to the callback. The factory
 * inflates the row layout. bindItem then fills a circular thumbnail from the genre's first
 * program, a checked or unchecked mark from the selected flag, and the genre name. The thumbnail
 * is loaded only while the image view is empty, and onRecycled clears the Glide request for that
 * view.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.entity.AudioGenre
import com.branodex.android.extension.cropCircle
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.GlideApp

class AudioTutorialGenreViewHolder constructor(itemView: View) :
    BaseCallbackViewHolder<AudioTutorialGenreContract.GenreRow, AudioTutorialGenreContract.Callback>(
        itemView
    ) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioTutorialGenreViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself; parent still
            // supplies the layout params.
            val view = inflater.inflate(R.layout.audiorow_tutorial_genre, parent, false)
            return AudioTutorialGenreViewHolder(view)
        }
    }

    /**
     * Returns true because bindItem installs its own click listener on itemView.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun onRecycled() {
        super.onRecycled()
        // Cancels any pending load for this image view and releases the image Glide loaded into
        // it.
        GlideApp.with(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage).context)
            .clear(itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage))
    }

    override fun bindItem(
        item: AudioTutorialGenreContract.GenreRow,
        position: Int,
        callback: AudioTutorialGenreContract.Callback
    ) {
        super.bindItem(item, position, callback)
        // If the row has no genre, nothing is bound, and the views keep whatever an earlier bind
        // left in them.
        item?.audioGenre?.let { audioGenre ->
            if (itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage).drawable == null) {
                // A genre with no programs or a null first element passes a null
                // URL.
                itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage)
                    .cropCircle(audioGenre.audioPrograms.firstOrNull()?.thumbnailUrl)
            }
            // Only true shows the checked background; any other value shows the unchecked one.
            itemView.findViewById<AppCompatImageView>(R.id.checkImage).setImageResource(
                when (audioGenre.selected) {
                    true -> R.drawable.bg_tutorial_checked
                    else -> R.drawable.bg_tutorial_check
                })
            itemView.findViewById<AppCompatTextView>(R.id.titleText).text = audioGenre.name
            // The listener is replaced on every bind, so a tap always reports the genre and
            // callback from the latest bind.
            itemView.setOnClickListener { v ->
                dispatchGenreClick(callback, audioGenre, v)
            }
        }
    }

    private fun dispatchGenreClick(
        callback: AudioTutorialGenreContract.Callback,
        genre: AudioGenre,
        v: View
    ) {
        // The holder does not change selected itself, so the check image changes only when the row
        // is bound again.
        callback.onClickGenre(genre)
    }
}
