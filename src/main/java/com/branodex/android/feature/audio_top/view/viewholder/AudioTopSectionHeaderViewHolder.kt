/*
 * Binds the top section header: sets its title and, when the row asks for the guide, shows a guide
 * image. A separate click area then reports onHideGuide to the callback. Rows of other types leave
 * the views as they were.
 */
package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AudioTopSectionHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AudioTopSectionHeaderViewHolder {
            val view = inflater.inflate(R.layout.audiorow_top_section_header, parent, false)
            return AudioTopSectionHeaderViewHolder(view)
        }
    }

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)
        val sectionHeader = item as? AudioTopContract.Row.TopSectionHeader ?: return

        itemView.apply {
            findViewById<AppCompatTextView>(R.id.title).text = sectionHeader.header.title
            // showGuide decides both whether the image is visible and whether the click area
            // responds.
            if (sectionHeader.showGuide) {
                findViewById<AppCompatImageView>(R.id.guideImage).show()
                findViewById<View>(R.id.guideClickView).setOnClickListener { onGuideClick(callback, it) }
            } else {
                findViewById<AppCompatImageView>(R.id.guideImage).hide()
                // Clearing the listener stops a recycled holder from still reporting guide taps
                // for a row that shows no guide.
                findViewById<View>(R.id.guideClickView).setOnClickListener(null)
            }
        }
    }

    private fun onGuideClick(callback: AudioTopContract.Callback, view: View) {
        // A tap only asks the callback to hide the guide; nothing is hidden here directly.
        callback.onHideGuide()
    }
}
