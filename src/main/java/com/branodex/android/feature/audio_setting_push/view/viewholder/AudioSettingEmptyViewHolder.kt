/*
 * Binds the empty-state row by filling its title and description from string resources. It uses
 * nothing from the row but its kind.
 */
package com.branodex.android.feature.audio_setting_push.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_setting_push.AudioSettingPushContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.audiorow_setting_empty.view.*

class AudioSettingEmptyViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioSettingPushContract.Row, AudioSettingPushContract.Callback>(itemView) {

    override fun bindItem(item: AudioSettingPushContract.Row, position: Int, callback: AudioSettingPushContract.Callback) {
        super.bindItem(item, position, callback)

        // Rows of another kind stop after the base bind, which leaves any earlier text in place.
        if (item !is AudioSettingPushContract.Row.EmptyRow) return
        itemView.run {
            titleText.text = resources.getString(R.string.setting_push_empty_title)
            descriptionText.text = resources.getString(R.string.setting_push_empty_description)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioSettingEmptyViewHolder {
            // attachToRoot is false because the list attaches the view itself later. The parent is
            // still passed so the layout params come from it.
            return AudioSettingEmptyViewHolder(inflater.inflate(R.layout.audiorow_setting_empty, parent, false))
        }
    }
}
