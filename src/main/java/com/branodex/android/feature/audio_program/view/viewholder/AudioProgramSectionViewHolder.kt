/*
 * Binds a section row in the audio program list: the companion inflates the section layout, and
 * bindItem shows the row's title in that layout's text view.
 */
package com.branodex.android.feature.audio_program.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_program.AudioProgramContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioProgramSectionViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioProgramContract.Row, AudioProgramContract.Callback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioProgramSectionViewHolder {
            // Passing false leaves attaching the view to the caller, so the parent is only used
            // for layout parameters.
            val view = inflater.inflate(R.layout.audiorow_program_section, parent, false)
            return AudioProgramSectionViewHolder(view)
        }
    }

    /**
     * The base binding always runs first. A row that is not a Section leaves the title text
     * unchanged, so a recycled view keeps its old title.
     */
    override fun bindItem(item: AudioProgramContract.Row, position: Int, callback: AudioProgramContract.Callback) {
        super.bindItem(item, position, callback)

        (item as? AudioProgramContract.Row.Section)?.let {
            itemView.findViewById<AppCompatTextView>(R.id.titleText).text = it.title
        } ?: return
    }
}
