/*
 * View holder for the single row shown when the followed list is empty. getInstance inflates its
 * layout, and bindItem fills the title and description texts from string resources, ignoring any
 * Row that is not EmptyRow.
 */
package com.branodex.android.feature.audio_setting_follow.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Callback
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AudioSettingEmptyViewHolder(
    itemView: View
) : BaseCallbackViewHolder<Row, Callback>(itemView) {

    override fun bindItem(item: Row, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)

        // Rows of other types leave both texts as they were after the base bind.
        if (item !is Row.EmptyRow) return

        itemView.apply {
            findViewById<AppCompatTextView>(R.id.titleText).text =
                itemView.resources.getString(R.string.setting_follow_empty_title)
            findViewById<AppCompatTextView>(R.id.descriptionText).text =
                itemView.resources.getString(R.string.setting_follow_empty_description)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioSettingEmptyViewHolder {
            // attachToRoot is false because the list attaches the view itself, and parent is
            // passed only so the layout params resolve.
            val view = inflater.inflate(
                R.layout.audiorow_setting_empty,
                parent,
                false
            )

            return AudioSettingEmptyViewHolder(view)
        }
    }
}
