/*
 * Binds row models to RecyclerView view holders and also serves as the divider selector for
 * AudioProgramItemDecoration. A row's type ordinal is used as the view type, and
 * onCreateViewHolder maps it back to one of four holder classes. The row id is used as the item
 * id. drawBelow tells the decoration which positions get a line under them.
 */
package com.branodex.android.feature.audio_program.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.audio_program.AudioProgramContract
import com.branodex.android.feature.audio_program.view.viewholder.AudioProgramDescriptionViewHolder
import com.branodex.android.feature.audio_program.view.viewholder.AudioProgramEmptyViewHolder
import com.branodex.android.feature.audio_program.view.viewholder.AudioProgramEpisodeViewHolder
import com.branodex.android.feature.audio_program.view.viewholder.AudioProgramSectionViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioProgramAdapter(
    context: Context,
    callback: AudioProgramContract.Callback
) : ArrayCallbackAdapter<
        BaseCallbackViewHolder<AudioProgramContract.Row, in AudioProgramContract.Callback>,
        AudioProgramContract.Callback,
        AudioProgramContract.Row>(context, callback), AudioProgramItemDecoration.DividerSelector {

    /**
     * Returns the row's own id, so rows need distinct ids for RecyclerView to tell them apart
     * whenever item ids are used.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * The view type is the enum ordinal, which depends on declaration order in Row.Type;
     * onCreateViewHolder decodes it with the same values() order, so the two stay consistent.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AudioProgramContract.Row, AudioProgramContract.Callback> {
        // Decodes the ordinal back to Row.Type; for example, viewType 2 gives the third declared
        // entry. The when has no else branch, so adding a Type entry forces a new branch here.
        return when (val type = AudioProgramContract.Row.Type.values()[viewType]) {
            AudioProgramContract.Row.Type.Description ->
                AudioProgramDescriptionViewHolder.getInstance(inflater, parent)

            AudioProgramContract.Row.Type.Section ->
                AudioProgramSectionViewHolder.getInstance(inflater, parent)

            AudioProgramContract.Row.Type.Episode ->
                AudioProgramEpisodeViewHolder.getInstance(inflater, parent)

            AudioProgramContract.Row.Type.Empty ->
                AudioProgramEmptyViewHolder.getInstance(inflater, parent)
        }
    }

    // Empty行の直下には罫線を出さない
    override fun drawBelow(position: Int): Boolean {
        // Compares rows by equality with Row.Empty, so only rows equal to it are skipped and every
        // other row gets a divider.
        return getItem(position) != AudioProgramContract.Row.Empty
    }
}
