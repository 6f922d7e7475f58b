/*
 * Turns a list of push-setting rows into list items, with one of two view holder kinds per row and
 * the shared callback given to every holder. getItemViewType stores each row's type as its enum
 * ordinal, and onCreateViewHolder turns that number back into the enum to choose the holder, so
 * the two methods must use the same enum.
 */
package com.branodex.android.feature.audio_setting_push.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract
import com.branodex.android.feature.audio_setting_push.view.viewholder.AudioSettingEmptyViewHolder
import com.branodex.android.feature.audio_setting_push.view.viewholder.AudioSettingPushViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioSettingPushAdapter(
    context: Context,
    callback: AudioSettingPushContract.Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<AudioSettingPushContract.Row, AudioSettingPushContract.Callback>, AudioSettingPushContract.Callback, AudioSettingPushContract.Row>(
    context,
    callback
) {

    override fun getItemViewType(position: Int): Int {
        // Ordinals follow the order of the Row.Type constants, so reordering them changes these
        // numbers.
        return getItem(position).type.ordinal
    }

    override fun getItemId(position: Int): Long {
        // Each row supplies its own id, so two rows sharing an id look like one item to anything
        // keyed on item ids.
        return getItem(position).id
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseCallbackViewHolder<AudioSettingPushContract.Row, AudioSettingPushContract.Callback> {
        // The view type indexes values() directly: ordinal 1 maps back to the second constant, and
        // a number outside the enum would throw.
        val type = AudioSettingPushContract.Row.Type.values()[viewType]
        // The when is exhaustive over Row.Type, so a new type needs a branch here.
        return when (type) {
            AudioSettingPushContract.Row.Type.Program -> AudioSettingPushViewHolder.getInstance(inflater, parent)
            AudioSettingPushContract.Row.Type.Empty -> AudioSettingEmptyViewHolder.getInstance(inflater, parent)
        }
    }
}
