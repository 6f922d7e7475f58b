/*
 * Fills one recommended-channel card from a RecommendedChannelWithButton row: logo, description,
 * an optional new-label highlight, the first content's article image and title, and one action
 * button. The row's isFollowed flag picks one of two setups for both the whole-card click and the
 * button. Each setup is routed through a small private handler to a different callback method.
 * isLoading only affects the unfollowed button's label and the progress indicator. Views are
 * overwritten on every bind because holders are recycled.
 */
package com.branodex.android.feature.channelnavigation.view.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.channelnavigation.ChannelNavigationCallback
import com.branodex.android.feature.channelnavigation.ChannelNavigationContract
import com.branodex.android.feature.channelnavigation.R
import com.branodex.android.feature.channelnavigation.databinding.ListrowRecommendedChannelWithButtonBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ViewUtils

internal class RecommendedChannelWithButtonViewHolder(
    private val binding: ListrowRecommendedChannelWithButtonBinding
) : BaseCallbackViewHolder<ChannelNavigationContract.Row, ChannelNavigationCallback>(binding.root) {

    override fun bindItem(
        item: ChannelNavigationContract.Row,
        position: Int,
        callback: ChannelNavigationCallback
    ) {
        super.bindItem(item, position, callback)
        // Any other row type returns here, leaving the views showing whatever the previous bind
        // set.
        val row = if (item is ChannelNavigationContract.Row.RecommendedChannelWithButton) item else null
        if (row == null) return
        val channel = row.channel
        val isNew = row.isNew
        val isFollowed = row.isFollowed
        val isLoading = row.isLoading

        binding.logo.load(channel.logoUrl, scaleType = ScaleType.FitCenter)
        binding.description.text = channel.description
        // New channels get the visible label and a 2 dp card stroke; the else branch sets the
        // stroke back to 0 so a recycled card does not keep the highlight.
        if (isNew) {
            binding.newLabel.show()
            binding.cardView.setContentPadding(0, 0, 0, 0)
            binding.cardView.strokeWidth = ViewUtils.dp2px(context, 2f).toInt()
        } else {
            binding.newLabel.gone()
            binding.cardView.setContentPadding(0, 0, 0, 0)
            binding.cardView.strokeWidth = 0
        }

        // For a followed channel, a card click opens the followed channel and the button moves to
        // its tab, using the orange text and move-to-tab background.
        if (isFollowed) {
            binding.root.setOnClickListener { handleFollowedChannelClick(callback, channel, it) }
            binding.button.apply {
                text = "タブに移動"
                setTextColor(Color.parseColor("#FF4600"))
                setOnClickListener {
                    handleMoveToTabClick(callback, channel, it)
                }
                setBackgroundResource(R.drawable.btn_channelnavigation_move_to_tab)
                if (isStagingOrQa()) {
                    contentDescription = "MoveButton"
                }
            }
        } else {
            // For a channel that is not followed, a card click opens it as a recommended channel
            // and the button adds it to the tabs; the label depends on isLoading.
            binding.root.setOnClickListener { handleRecommendedChannelClick(callback, channel, it) }
            binding.button.apply {
                text = isLoading.switch_(null, "タブに追加")
                setTextColor(context.getColorCompat(com.branodex.android.R.color.white))
                setOnClickListener {
                    handleAddToTabClick(callback, channel, it)
                }
                setBackgroundResource(R.drawable.btn_channelnavigation_add_to_tab)
                if (isStagingOrQa()) {
                    contentDescription = "AddButton"
                }
            }
        }
        // The progress indicator appears only while an unfollowed channel is loading; a followed
        // channel never shows it, even when isLoading is true.
        if (isLoading && !isFollowed) {
            binding.progress.show()
        } else {
            binding.progress.hide()
        }

        // Only the first content item is used. With no contents, article is null, so the
        // placeholder image is shown and the title is empty.
        val content = channel.contents.firstOrNull()
        val article = content?.article
        // TextUtils.isEmpty is true for both null and "", so either case falls through to the
        // placeholder.
        if (!TextUtils.isEmpty(article?.image)) {
            binding.image.load(article?.image, com.branodex.android.R.drawable.no_image)
        } else {
            binding.image.setImageResource(com.branodex.android.R.drawable.no_image)
        }
        binding.title.text = article?.title ?: ""

        // The root gets a content description built from the channel id only when this check
        // passes.
        if (BuildUtil.isStagingOrQa()) {
            binding.root.contentDescription = "RecommendedChannel_" + channel.id
        }
    }

    private fun handleFollowedChannelClick(callback: ChannelNavigationCallback, channel: ChannelNavigation.Channel, view: View) {
        callback.onClickFollowedChannelCell(channel)
    }

    private fun handleMoveToTabClick(callback: ChannelNavigationCallback, channel: ChannelNavigation.Channel, view: View) {
        callback.onClickMoveToTab(channel)
    }

    private fun handleRecommendedChannelClick(callback: ChannelNavigationCallback, channel: ChannelNavigation.Channel, view: View) {
        callback.onClickRecommendedChannelCell(channel)
    }

    private fun handleAddToTabClick(callback: ChannelNavigationCallback, channel: ChannelNavigation.Channel, view: View) {
        callback.onClickAddToTab(channel)
    }

    /**
     * Returns true; this holder installs its own card and button click listeners in bindItem.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RecommendedChannelWithButtonViewHolder {
            return RecommendedChannelWithButtonViewHolder(ListrowRecommendedChannelWithButtonBinding.inflate(inflater, parent, false))
        }
    }
}
