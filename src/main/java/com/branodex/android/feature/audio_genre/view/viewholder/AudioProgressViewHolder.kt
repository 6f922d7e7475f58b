/*
 * Shows the audiorow_progress layout as a full-width row. It adds no binding of its own, so only
 * the base holder's bindItem runs.
 */
package com.branodex.android.feature.audio_genre.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_genre.AudioGenreContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioProgressViewHolder(itemView: View)
    : BaseCallbackViewHolder<AudioGenreContract.Row, AudioGenreContract.Callback>(itemView) {

    companion object {
        /**
         * Inflates with attachToRoot false, which leaves RecyclerView to attach the view.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AudioProgressViewHolder = AudioProgressViewHolder(inflater.inflate(R.layout.audiorow_progress, parent, false))
    }
}
