/*
 * Binds a section header row: sets its title and shows a genre button only when the header carries
 * a genre id. In that case a tap on the button reports the id through the callback. Rows of other
 * types leave the views untouched.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AudioSectionHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioSectionHeaderViewHolder {
            val view = inflater.inflate(R.layout.audiorow_section_header, parent, false)
            return AudioSectionHeaderViewHolder(view)
        }
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)
        val sectionHeader = item as? AudioTopContract.Row.SectionHeader ?: return

        itemView.apply {
            if (sectionHeader.genreId != null) {
                // The listener is attached again on each bind that has a genre id, so it captures
                // this row and not one from an earlier bind.
                findViewById<AppCompatTextView>(R.id.genreButton).setOnClickListener { onGenreClick(callback, sectionHeader, it) }
                findViewById<AppCompatTextView>(R.id.genreButton).show()
            } else {
                findViewById<AppCompatTextView>(R.id.genreButton).gone()
            }
            findViewById<AppCompatTextView>(R.id.title).text = sectionHeader.header.title
        }
    }

    private fun onGenreClick(
        callback: AudioTopContract.Callback,
        sectionHeader: AudioTopContract.Row.SectionHeader,
        it: View?
    ) {
        // Returns early when genreId is null, so onSelectGenre only ever gets a non-null id.
        callback.onSelectGenre(sectionHeader.genreId ?: return)
    }
}
