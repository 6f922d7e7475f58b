/*
 * Inflates the progress row layout and adds no binding of its own, so binding a row here does only
 * what the base view holder does.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AudioProgressViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioProgressViewHolder {
            // Not attached to the parent yet; the RecyclerView adds it itself.
            val view = inflater.inflate(R.layout.audiorow_progress, parent, false)
            return AudioProgressViewHolder(view)
        }
    }
}
