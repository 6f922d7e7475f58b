/*
 * Binds the audio top list's header row, whose only behavior is a settings button that calls the
 * callback's onClickSetting. It ignores the row's contents and type, and each bind replaces the
 * button's listener with one that holds the latest callback.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioHeaderViewHolder(itemView: View) : BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = AudioHeaderViewHolder(inflater.inflate(R.layout.audiorow_header, parent, false))
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)

        itemView.findViewById<AppCompatImageButton>(R.id.settingButton).setOnClickListener {
            callback.onClickSetting()
        }
    }
}
