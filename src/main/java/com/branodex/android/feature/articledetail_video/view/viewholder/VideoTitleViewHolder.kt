/*
 * Fills a video list row with the article title, its stats and a button that expands the
 * description, and sends taps on that button to ArticleVideoListCallback. The callback holds the
 * single "description open" flag. bindItem reads the flag to set the button's angle.
 * DescriptionToggleAction rotates the button and flips the flag through that same callback, so
 * both stay in step.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.branodex.android.entity.Article
import com.branodex.android.extension.switch_
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.articledetail.databinding.VideoContentTitleBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.feature.video.view.showStat
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoTitleViewHolder(private val binding: VideoContentTitleBinding) :
    BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {

    override fun bindItem(item: VideoContentRow, position: Int, callback: ArticleVideoListCallback) {
        super.bindItem(item, position, callback)

        // A row with no article or no video returns after the base bind, and a recycled view keeps
        // the content it showed before.
        val article = item.article ?: return
        val video = article.video ?: return

        binding.title.text = article.title
        binding.stat.showStat(video)
        // The angle is reset from the callback's flag on every bind, so a recycled row shows the
        // current state and not an earlier animation.
        binding.expandBtn.rotation = callback.isDescriptionOpen().switch_(180f, 0f)
        binding.expandBtn.toggleVisibility(!video.description.isNullOrBlank(), true)
        binding.expandBtn.setSafeOnClickListener(DescriptionToggleAction(callback))
    }

    /**
     * Holds only the callback, so the current state is read on each tap and never stored in the
     * row.
     */
    private class DescriptionToggleAction(private val callback: ArticleVideoListCallback) : (View) -> Unit {

        override fun invoke(view: View) {
            view.animate()
                .rotationBy(180f)
                .setDuration(200L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            // The flag is read before it is flipped, so each tap sets the opposite of its current
            // value. The relative 180-degree turn stays correct only because bindItem set the
            // starting angle from the same flag.
            callback.setDescriptionVisibility(!callback.isDescriptionOpen())
        }
    }

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoTitleViewHolder {
            val binding = VideoContentTitleBinding.inflate(inflater, parent, false)
            return VideoTitleViewHolder(binding)
        }
    }
}
