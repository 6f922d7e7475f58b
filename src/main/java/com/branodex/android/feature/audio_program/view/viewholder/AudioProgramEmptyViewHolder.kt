/*
 * Supplies a view holder that only inflates the audiorow_program_empty layout through getInstance,
 * without attaching it to parent. It adds no binding of its own, so the base class bindItem is all
 * that runs for it.
 */
package com.branodex.android.feature.audio_program.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_program.AudioProgramContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioProgramEmptyViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioProgramContract.Row, AudioProgramContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            AudioProgramEmptyViewHolder(
                inflater.inflate(R.layout.audiorow_program_empty, parent, false)
            )
    }
}
