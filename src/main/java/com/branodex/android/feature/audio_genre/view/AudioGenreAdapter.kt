/*
 * Adapts a list of genre rows into RecyclerView items. Each row's Type picks one of two holders, a
 * program card or a progress row, and the callback passed in is handed to the holders when they
 * bind. The adapter also serves as the divider selector for AudioTopItemDecoration.
 */
package com.branodex.android.feature.audio_genre.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.audio_genre.AudioGenreContract
import com.branodex.android.feature.audio_genre.view.viewholder.AudioGenreViewHolder
import com.branodex.android.feature.audio_genre.view.viewholder.AudioProgressViewHolder
import com.branodex.android.feature.audio_top.view.AudioTopItemDecoration
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioGenreAdapter(context: Context, callback: AudioGenreContract.Callback) :
    ArrayCallbackAdapter<BaseCallbackViewHolder<AudioGenreContract.Row, AudioGenreContract.Callback>,
        AudioGenreContract.Callback,
        AudioGenreContract.Row>(context, callback),
    AudioTopItemDecoration.DividerSelector {

    /**
     * Each row supplies its own id, which becomes the item id.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * The enum ordinal is used as the view type, so onCreateViewHolder can turn it back into the
     * enum with values()[viewType].
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int):
            BaseCallbackViewHolder<AudioGenreContract.Row, AudioGenreContract.Callback> = AudioGenreContract.Row.Type.values()[viewType].let {
        when (it) {
            AudioGenreContract.Row.Type.Program -> AudioGenreViewHolder.getInstance(inflater, parent)
            AudioGenreContract.Row.Type.Progress -> AudioProgressViewHolder.getInstance(inflater, parent)
        }
    }

    /**
     * Returns false for every position.
     */
    override fun drawAbove(position: Int): Boolean = false
}
