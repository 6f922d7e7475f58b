/*
 * Binds a ProgramRow to the audiorow_program layout, filling in the rounded thumbnail, title and
 * performer and sending clicks to the callback. The adapter creates these holders through
 * getInstance, and bindItem runs on each bind after the base class's own work.
 */
package com.branodex.android.feature.audio_genre.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_genre.AudioGenreContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.audiorow_program.view.*

class AudioGenreViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioGenreContract.Row, AudioGenreContract.Callback>(itemView) {

    override fun bindItem(
        item: AudioGenreContract.Row,
        position: Int,
        callback: AudioGenreContract.Callback
    ) {
        super.bindItem(item, position, callback)
        (item as? AudioGenreContract.Row.ProgramRow)?.apply {
            val audioProgram = audioProgram
            itemView.apply {
                image.makeRound(context.dp2px(8))
                image.load(audioProgram.thumbnailUrl)
                title.text = audioProgram.title
                performer.text = audioProgram.performer
                // adapterPosition is read when the click happens, so it gives the item's position
                // at that moment rather than at bind time.
                setOnClickListener { callback.onClickProgram(audioProgram, adapterPosition) }
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AudioGenreViewHolder = AudioGenreViewHolder(inflater.inflate(R.layout.audiorow_program, parent, false))
    }
}
