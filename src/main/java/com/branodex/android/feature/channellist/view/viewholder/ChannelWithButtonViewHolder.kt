/*
 * Binds a ChannelRow into the follow-button cell: logo, description, the first content's article
 * image and title, a progress indicator, and a button. The button's label, colours, background and
 * click target depend on whether the channel is followed. Any other row kind stops after the base
 * bind. Staging or QA builds also get content descriptions on the button and the root.
 */
package com.branodex.android.feature.channellist.view.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.channellist.R
import com.branodex.android.feature.channellist.databinding.ListrowChannelWithFollowButtonBinding
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.view.ChannelListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil

class ChannelWithButtonViewHolder(
    private val binding: ListrowChannelWithFollowButtonBinding
) : BaseCallbackViewHolder<ChannelListRow, ChannelListCallback>(binding.root) {
    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChannelWithButtonViewHolder {
            return ChannelWithButtonViewHolder(
                ListrowChannelWithFollowButtonBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun bindItem(item: ChannelListRow, position: Int, callback: ChannelListCallback) {
        super.bindItem(item, position, callback)

        // Any other row kind keeps only what super.bindItem set.
        if (item !is ChannelListRow.ChannelRow) return
        val channel = item.channel
        val isFollowing = item.isFollowed
        val isLoading = item.isLoading

        val logo = binding.logo
        logo.load(channel.logoUrl, scaleType = ScaleType.FitCenter)

        binding.description.text = channel.description

        // Both branches set the root listener, button text, text colour, button listener and
        // background, so a recycled holder never keeps the other state's look or click target.
        if (isFollowing) {
            binding.root.setOnClickListener {
                callback.onClickFollowedChannelCell(item, position)
            }

            val followButton = binding.button

            followButton.text = "タブに移動"
            followButton.setTextColor(Color.parseColor("#FF4600"))
            followButton.setOnClickListener { callback.onClickMoveToTab(channel) }
            followButton.setBackgroundResource(R.drawable.btn_channel_move_to_tab)
            if (isStagingOrQa()) {
                followButton.contentDescription = "MoveButton"
            }
        } else {
            binding.root.setOnClickListener {
                callback.onClickChannelCell(item, position)
            }

            val followButton = binding.button

            // The label comes from switch_ on isLoading, with null as one of its two candidates.
            followButton.text = isLoading.switch_(null, "タブに追加")
            followButton.setTextColor(followButton.context.getColorCompat(com.branodex.android.R.color.white))
            // The position captured at bind time is passed as the placement.
            followButton.setOnClickListener { callback.onClickAddToTab(channel, position) }
            followButton.setBackgroundResource(R.drawable.btn_channel_add_to_tab)
            if (isStagingOrQa()) {
                followButton.contentDescription = "AddButton"
            }
        }

        // The progress view is shown or hidden on every bind, in either follow state, for the same
        // recycling reason.
        if (isLoading) {
            binding.progress.show()
        } else {
            binding.progress.hide()
        }

        // This is null when contents is empty or its first entry has no article. The image then
        // falls back to no_image and the title to an empty string.
        val article = channel.contents.firstOrNull()?.article
        if (!TextUtils.isEmpty(article?.image)) {
            binding.image.load(article?.image, com.branodex.android.R.drawable.no_image)
        } else {
            binding.image.setImageResource(com.branodex.android.R.drawable.no_image)
        }

        binding.title.text = article?.title.orEmpty()

        if (BuildUtil.isStagingOrQa()) {
            binding.root.contentDescription = "ChannelWithButton_${channel.id}"
        }
    }

    /**
     * This returns true because bindItem installs the root click listener itself in both branches.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }
}
