/*
 * List adapter for the follow-settings screen that shows Row items and passes the shared Callback
 * to each view holder. Each Row's id is its item id and its type ordinal is its view type.
 * onCreateViewHolder turns that ordinal back into a Row.Type to choose the holder, so the two
 * methods must stay in step.
 */
package com.branodex.android.feature.audio_setting_follow.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Callback
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.feature.audio_setting_follow.view.viewholder.AudioSettingEmptyViewHolder
import com.branodex.android.feature.audio_setting_follow.view.viewholder.AudioSettingFollowViewHolder
import com.branodex.android.presentation.view.adapter.ArrayCallbackPayloadsAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AudioSettingFollowAdapter(
    context: Context,
    callback: Callback
) : ArrayCallbackPayloadsAdapter<BaseCallbackViewHolder<Row, Callback>, Callback, Row>(
    context = context,
    callback = callback
) {
    override fun getItemId(position: Int): Long = getItem(position).id
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseCallbackViewHolder<Row, Callback> {
        // Indexing values() by viewType works only because getItemViewType returns an ordinal. The
        // when is exhaustive, so a new Row.Type will not compile until it gets a holder here.
        return when (Row.Type.values()[viewType]) {
            Row.Type.Program -> {
                AudioSettingFollowViewHolder.getInstance(inflater, parent)
            }
            Row.Type.Empty -> {
                AudioSettingEmptyViewHolder.getInstance(inflater, parent)
            }
        }
    }
}
