/*
 * Shows a mediated header video ad in a cached article list and ties playback to the holder's
 * visibility. bindItem builds a HeaderVideoAd from the header ad's video info and passes the
 * player view and ad to the list callback's setUp. It routes mute, replay, end-card and
 * full-screen taps to that callback and then stores it. onView and onHide resume and pause
 * playback through the stored callback, so they do nothing until a bind has succeeded. onRecycled
 * releases the player in every case.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateHeaderVideoBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.video_ad.HeaderVideoAdCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class HeaderVideoAdMediateViewHolder(private val binding: ContentAdMediateHeaderVideoBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = HeaderVideoAdMediateViewHolder(ContentAdMediateHeaderVideoBinding.inflate(inflater, parent, false))
    }

    /**
     * Assigned only at the end of a successful video bind. The assignment shows that
     * ArticleCacheListCallback is a subtype of HeaderVideoAdCallback.
     */
    private var videoAdCallback: HeaderVideoAdCallback? = null

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        item.mediateArticleAd?.let { mediateHeaderAd ->
            val headerAd = mediateHeaderAd.adStub.ad as? Ad.BranodexHeaderAd ?: return

            // Outcomes: with no video info or no video, control falls through to releasePlayer
            // below. If no URL can be picked from the default and mp4 entries, the return leaves
            // without releasing the player. If the cast above fails, the holder returns before
            // either.
            headerAd.ad.videoInfo?.video?.let { video ->
                val videoUrl = HeaderVideoAd.getSuiteVideoUrl(video.default, video.mp4)
                    ?: return
                val headerVideoAd = HeaderVideoAd.from(headerAd, videoUrl = videoUrl, videoType = HeaderVideoAd.VideoType.CACHE_MEDIATE)

                // onVideoImp is null when the ad has no third-party tracking tag. Otherwise it is
                // a lambda that sends that tag through the callback.
                callback.setUp(
                    binding.adVideoView,
                    headerVideoAd,
                    callback.sourceLocation,
                    onVideoImp = headerVideoAd.thirdPartyTrackingTag?.let { tag ->
                        { callback.sendTrackingTag(tag) }
                    }
                )

                binding.closeButton.hide()
                // The end-card image loads from the ad's endCardUrl. Tapping it later calls
                // onClickDetail.
                binding.adVideoView.binding.cardImage.load(headerVideoAd.endCardUrl)
                binding.prSponsorText.text = "広告: ${headerVideoAd.prSponsor}"
                binding.adVideoView.binding.btnMute.setOnClickListener { onMuteClick(callback, it) }
                binding.adVideoView.binding.btnReplayVideo.setOnClickListener { onReplayClick(callback, it) }
                binding.adVideoView.binding.cardImage.setOnClickListener { onDetailClick(callback, it) }
                binding.adVideoView.binding.mp4Player.setOnClickListener { onFullScreenClick(callback, it) }

                // Storing the callback here is what turns on the onView and onHide hooks for this
                // holder.
                this.videoAdCallback = callback
                // This return skips releasePlayer, so the player is released only when the ad
                // carries no video.
                return
            }
            releasePlayer()
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    private fun onMuteClick(callback: ArticleCacheListCallback, view: View) = callback.onClickMute()

    private fun onReplayClick(callback: ArticleCacheListCallback, view: View) = callback.onClickReplay()

    private fun onDetailClick(callback: ArticleCacheListCallback, view: View) = callback.onClickDetail()

    private fun onFullScreenClick(callback: ArticleCacheListCallback, view: View) = callback.onClickFullScreen()

    private fun releasePlayer() = binding.adVideoView.releasePlayer()

    override fun onHide() {
        super.onHide()
        videoAdCallback?.onPause()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Runs whether or not a bind succeeded, and it does not clear videoAdCallback.
        releasePlayer()
    }

    override fun onView() {
        super.onView()
        videoAdCallback?.onResume(true)
    }
}
