/*
 * Binds one carousel row that shows a required first program and an optional second one, each with
 * an episode label. Tapping a program's background calls onSelectProgram, and tapping its episode
 * label calls onSelectEpisode. Both calls carry a flat index built from the row's adapter
 * position, so each program in the row gets its own slot. The second half of the row is shown or
 * hidden on every bind, depending on whether secondContent is present.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.audiorow_program_with_episode.view.*

class AudioWithEpisodeViewHolder(
    itemView: View
) : BaseCallbackViewHolder<AudioTopContract.Row.AudioMultiCarousel.AudioWithEpisodes, AudioTopContract.Callback>(itemView) {

    // super.bindItem runs first so the base holder can do its own work before this row's views are
    // filled.
    override fun bindItem(item: AudioTopContract.Row.AudioMultiCarousel.AudioWithEpisodes, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)
        val firstContent = item.firstContent

        with(itemView) {
            firstImage.makeRound(context.dp2px(8))
            firstImage.load(firstContent.thumbnailUrl)
            firstTitle.text = firstContent.title
            firstDescription.text = firstContent.description
            // For an episode with number 12 and title "Intro", the label reads "#12 Intro".
            firstEpisode.text = "#${firstContent.episode.number} ${firstContent.episode.title}"

            firstBackground.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the row is bound. A row
                // at position 3 reports index 6 for its first program and 7 for its second.
                callback.onSelectProgram(firstContent.id, item.sectionType, adapterPosition * 2)
            }
            firstEpisode.setOnClickListener {
                callback.onSelectEpisode(firstContent.id, firstContent.episode.id, item.sectionType, adapterPosition * 2)
            }

            val secondContent = item.secondContent
            // Holders are reused, so the else branch must hide the second group to stop an earlier
            // binding's second program from showing.
            if (secondContent != null) {
                secondGroup.show()
                secondImage.load(secondContent.thumbnailUrl)
                secondImage.makeRound(context.dp2px(8))
                secondTitle.text = secondContent.title
                secondDescription.text = secondContent.description
                secondEpisode.text = "#${secondContent.episode.number} ${secondContent.episode.title}"

                secondBackground.setOnClickListener {
                    callback.onSelectProgram(secondContent.id, item.sectionType, adapterPosition * 2 + 1)
                }
                secondEpisode.setOnClickListener {
                    callback.onSelectEpisode(secondContent.id, secondContent.episode.id, item.sectionType, adapterPosition * 2 + 1)
                }
            } else {
                secondGroup.hide()
            }
        }
    }


    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioWithEpisodeViewHolder {
            // attachToRoot is false: the parent supplies layout params and the caller adds the
            // view itself.
            val view = inflater.inflate(R.layout.audiorow_program_with_episode,
                parent,
                false
            )
            return AudioWithEpisodeViewHolder(view)
        }
    }
}
