package com.branodex.android.feature.audio_top.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.cropCircle
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_top.AudioTopContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Returns true because bindItem sets its own click listener on itemView.
 */
class AudioFollowingProgramViewHolder(itemView: View) : BaseCallbackViewHolder<AudioTopContract.Row, AudioTopContract.Callback>(itemView) {

    override fun bindItem(item: AudioTopContract.Row, position: Int, callback: AudioTopContract.Callback) {
        super.bindItem(item, position, callback)

        // Rows of any other type get only the base bind, so the views keep whatever the previous
        // bind left in them.
        if (item !is AudioTopContract.Row.FollowingProgram) {
            return
        }

        val followingProgram = item.followingProgram

        // Highlighted programs get the light border and all others get the gray one.
        itemView.findViewById<AppCompatImageView>(R.id.borderImage).setImageResource(if (followingProgram.highlight) R.drawable.bg_program_following_light else R.drawable.bg_program_following_gray)
        itemView.findViewById<AppCompatImageView>(R.id.thumbnailImage).cropCircle(followingProgram.thumbnailUrl)
        itemView.findViewById<AppCompatTextView>(R.id.titleText).text = followingProgram.title
        // Each bind replaces the listener, so a recycled view reports the program it currently
        // shows.
        itemView.setOnClickListener {
            callback.onSelectProgram(
                    contentId = followingProgram.id,
                    location = Location.audioFollowingPrograms.value,
                    seq = item.logPlacement
            )
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = AudioFollowingProgramViewHolder(inflater.inflate(R.layout.audiorow_program_following, parent, false))
    }

    override fun willOverrideClickListener() = true
}
