/*
 * Binds a program row into a rounded thumbnail, a title and a performer, and reports a tap on the
 * whole row through the callback with the program id, section type and log placement. Rows of
 * other types are skipped without touching the views.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.entity.AudioLaunchData
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AudioProgramViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioProgramViewHolder {
            val view = inflater.inflate(R.layout.audiorow_program, parent, false)
            return AudioProgramViewHolder(view)
        }
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)
        val row = (item as? AudioTopContract.Row.Program) ?: return

        val program = row.program
        itemView.apply {
            findViewById<AppCompatImageView>(R.id.image).let {
                // The corner radius is 8 dp converted to pixels for the current display density.
                it.makeRound(context.dp2px(8))
                it.load(program.thumbnailUrl)
            }
            findViewById<AppCompatTextView>(R.id.title).text = program.title
            findViewById<AppCompatTextView>(R.id.performer).text = program.performer
            // Replaced on every bind so that the listener always captures the row now shown, not
            // one from a recycled holder's earlier bind.
            setOnClickListener { onProgramClick(callback, program, row, it) }
        }
    }

    /**
     * Returns true, matching the click listener that bindItem sets on itemView itself.
     */
    override fun willOverrideClickListener() = true

    private fun onProgramClick(
        callback: AudioTopContract.Callback,
        program: AudioLaunchData.Section.Content.AudioProgram,
        row: AudioTopContract.Row.Program,
        it: View?
    ) {
        callback.onSelectProgram(program.id, row.sectionType, row.logPlacement)
    }
}
