/*
 * Binds a header video ad row to a VideoAdView and hands playback control to the list callback.
 * bindItem stores the callback as presenter, resolves a video URL and calls setUp on the callback
 * with listeners for impressions and play state. It also routes each button click back to the
 * callback. The lifecycle hooks then use the stored presenter: onHide pauses, onView resumes, and
 * onRecycled releases the player. The call order therefore matters: bindItem must run before
 * onHide or onView, or the lateinit presenter throws.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.video.view.player.Mp4Player
import com.branodex.android.feature.video_ad.HeaderVideoAdCallback
import com.branodex.android.feature.video_ad.view.VideoAdView
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.android.ui.FixedAspectImageView

class CacheHeaderVideoAdViewHolder(view: View) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(view) {
    /**
     * Assigned on every bind; read by onHide and onView.
     */
    private lateinit var presenter: HeaderVideoAdCallback

    override fun onHide() {
        super.onHide()
        presenter.onPause()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Recycling frees the player so that a reused holder does not keep the previous ad's
        // video.
        releaseVideoPlayer()
    }

    override fun onView() {
        super.onView()
        presenter.onResume(true)
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        presenter = callback

        // With no adRow the method returns before touching the player.
        val adItem = item.adRow ?: return
        val ad = adItem.ads?.firstOrNull()
        val branodexArticleAd = ad?.branodexAd
        val videoInfo = branodexArticleAd?.videoInfo

        // When any part of the ad or its videoInfo is missing, the player is released instead of
        // set up.
        if (ad == null || branodexArticleAd == null || videoInfo == null) {
            releaseVideoPlayer()
        } else {
            // getSuiteVideoUrl chooses from the default and mp4 sources. If it yields null,
            // binding stops before setUp, and no listeners or images are set.
            val videoUrl = videoInfo.video.run {
                HeaderVideoAd.getSuiteVideoUrl(default, mp4)
            } ?: return
            val videoAd = HeaderVideoAd.from(adItem, videoUrl)

            callback.setUp(
                itemView.findViewById<VideoAdView>(R.id.adVideoView),
                videoAd,
                callback.sourceLocation,
                impressionListener = {
                    videoAd.thirdPartyTrackingTag?.let {
                        // The impression listener sends a tracking tag only when the ad has a
                        // thirdPartyTrackingTag.
                        callback.sendTrackingTag(it)
                    }
                },
                playCallback = {
                    callback.onVideoPlayPauseChanged(it)
                },
                isArticlePosting = false
            )

            // The close button stays hidden in this list row, while mute, replay, end card and
            // player taps are each forwarded to the callback.
            itemView.findViewById<ImageButton>(R.id.btnClose).hide()
            itemView.findViewById<ImageButton>(R.id.btnMute).setOnClickListener { handleMuteClick(callback, it) }
            itemView.findViewById<TextView>(R.id.btnReplayVideo).setOnClickListener { handleReplayClick(callback, it) }
            itemView.findViewById<FixedAspectImageView>(R.id.cardImage).setOnClickListener { handleDetailClick(callback, it) }

            itemView.findViewById<Mp4Player>(R.id.mp4Player).setOnClickListener { handleFullScreenClick(callback, it) }

            itemView.findViewById<FixedAspectImageView>(R.id.cardImage).load(videoAd.endCardUrl)
            itemView.findViewById<TextView>(R.id.subtext).text = "広告: " + videoAd.prSponsor
        }
    }

    /**
     * Each click handler ignores its view argument and calls one callback method.
     */
    private fun handleReplayClick(callback: ArticleCacheListCallback, view: View) {
        callback.onClickReplay()
    }

    private fun handleMuteClick(callback: ArticleCacheListCallback, view: View) {
        callback.onClickMute()
    }

    private fun handleFullScreenClick(callback: ArticleCacheListCallback, view: View) {
        callback.onClickFullScreen()
    }

    private fun handleDetailClick(callback: ArticleCacheListCallback, view: View) {
        callback.onClickDetail()
    }

    /**
     * Returns true, in line with the per-view click listeners set in bindItem.
     */
    override fun willOverrideClickListener() = true

    private fun releaseVideoPlayer() {
        itemView.findViewById<VideoAdView>(R.id.adVideoView).releasePlayer()
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CacheHeaderVideoAdViewHolder {
            return CacheHeaderVideoAdViewHolder(
                inflater.inflate(R.layout.content_header_ad_video, parent, false)
            )
        }
    }
}
