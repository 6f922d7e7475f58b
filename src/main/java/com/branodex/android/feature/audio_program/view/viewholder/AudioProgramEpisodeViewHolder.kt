/*
 * Binds an episode row. It colors the number, title and subtitle by playing and played state, and
 * shrinks the episode number's text as its digit count grows. It also formats start time and
 * duration into the subtitle. A tap reports the episode id and a position derived from the adapter
 * position to the callback.
 */
package com.branodex.android.feature.audio_program.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_program.AudioProgramContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import kotlin.math.log10

class AudioProgramEpisodeViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioProgramContract.Row, AudioProgramContract.Callback>(itemView) {

    /**
     * Size in pixels, read once per holder from the inflated layout; it restores the number after
     * a recycled holder had it shrunk.
     */
    private val defaultNumberTextSize = itemView.findViewById<AppCompatTextView>(R.id.number).textSize

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            AudioProgramEpisodeViewHolder(
                inflater.inflate(R.layout.audiorow_program_episode, parent, false)
            )
    }

    override fun bindItem(item: AudioProgramContract.Row, position: Int, callback: AudioProgramContract.Callback) {
        super.bindItem(item, position, callback)
        val row = item as? AudioProgramContract.Row.Episode ?: return

        itemView.findViewById<AppCompatTextView>(R.id.number).setTextColor(
            itemView.context.getColorCompat(if (row.isNowPlaying) R.color.audio_accent else R.color.audio_program_episode_subtitle)
        )
        itemView.findViewById<AppCompatTextView>(R.id.title).setTextColor(
            itemView.context.getColorCompat(
                when {
                    // Now playing wins over played; a played episode that is not playing gets the
                    // subtitle color.
                    row.isNowPlaying -> R.color.audio_accent
                    row.episode.played -> R.color.audio_program_episode_subtitle
                    else -> R.color.audio_program_episode_title
                }
            )
        )
        itemView.findViewById<AppCompatTextView>(R.id.subtext).setTextColor(
            itemView.context.getColorCompat(if (row.isNowPlaying) R.color.audio_accent else R.color.audio_program_episode_subtitle)
        )
        itemView.findViewById<AppCompatTextView>(R.id.number).text = row.episode.number.toString()
        // The floor of log10 is digits minus one: 999 gives 2 and keeps the default size, 1000
        // gives 3 and 10sp, and 100000 gives 5 and 6sp. From eight digits on the size is 2sp. A
        // zero number gives negative infinity and a negative one NaN; both convert to at most 2
        // and take the default branch.
        val numSize = log10(row.episode.number.toDouble()).toInt()
        if (numSize > 2) {
            val newSize = 12 - (numSize - 2) * 2
            itemView.findViewById<AppCompatTextView>(R.id.number).setTextSize(TypedValue.COMPLEX_UNIT_SP, if (newSize > 0) newSize.toFloat() else 2f)
        } else {
            // Uses pixels because the saved size came from textSize, which is in pixels.
            itemView.findViewById<AppCompatTextView>(R.id.number).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNumberTextSize)
        }
        itemView.findViewById<AppCompatTextView>(R.id.title).text = row.episode.title
        // Durations under 60 seconds show whole seconds; longer ones show whole minutes and
        // leftover seconds, e.g. 125.5 gives 2分5秒.
        val duration = if (row.episode.duration < 60f)
            "${row.episode.duration.toInt()}秒"
        else
            "${(row.episode.duration / 60f).toInt()}分${(row.episode.duration % 60f).toInt()}秒"
        itemView.findViewById<AppCompatTextView>(R.id.subtext).text = row.episode.startAt + "・" + duration
        itemView.setOnClickListener { onEpisodeClicked(callback, row, it) }
    }

    private fun onEpisodeClicked(callback: AudioProgramContract.Callback, row: AudioProgramContract.Row.Episode, view: View) {
        // Reports the adapter position less two, so an episode at adapter position 2 is reported
        // as 0.
        callback.onSelectEpisode(row.episode.id, adapterPosition - 2)
    }

    /**
     * Returns true; bindItem sets its own listener on itemView.
     */
    override fun willOverrideClickListener() = true
}
