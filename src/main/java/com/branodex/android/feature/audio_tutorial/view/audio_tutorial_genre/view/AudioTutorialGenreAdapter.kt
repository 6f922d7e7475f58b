/*
 * Builds the list adapter for tutorial genre rows. The context and callback go straight to the
 * base adapter, and every row view it asks for comes from AudioTutorialGenreViewHolder's factory,
 * so this class only decides which holder to create.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.view.viewholder.AudioTutorialGenreViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioTutorialGenreAdapter constructor(
    context: Context,
    callback: AudioTutorialGenreContract.Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AudioTutorialGenreContract.GenreRow, in AudioTutorialGenreContract.Callback>, AudioTutorialGenreContract.Callback, AudioTutorialGenreContract.GenreRow>(context, callback) {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AudioTutorialGenreContract.GenreRow, AudioTutorialGenreContract.Callback> {
        // viewType is ignored, so every position gets the same layout and holder class, whatever
        // view type the base adapter reports.
        return AudioTutorialGenreViewHolder.getInstance(inflater, parent)
    }
}
