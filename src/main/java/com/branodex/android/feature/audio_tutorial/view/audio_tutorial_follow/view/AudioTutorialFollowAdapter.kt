/*
 * Supplies the rows of the audio tutorial follow list by extending the generic array adapter with
 * follow rows and the follow callback. Every view type gets the same follow row holder, and the
 * callback given to the constructor is passed to the base class.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.AudioTutorialFollowContract
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.view.viewholder.AudioTutorialFollowViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioTutorialFollowAdapter(
    context: Context,
    callback: AudioTutorialFollowContract.Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AudioTutorialFollowContract.FollowRow, AudioTutorialFollowContract.Callback>,
    AudioTutorialFollowContract.Callback, AudioTutorialFollowContract.FollowRow>(context, callback) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<AudioTutorialFollowContract.FollowRow, AudioTutorialFollowContract.Callback> {
        // viewType is ignored, so every row, whatever its type, is inflated from the one follow
        // layout.
        return AudioTutorialFollowViewHolder.getInstance(inflater, parent)
    }
}
