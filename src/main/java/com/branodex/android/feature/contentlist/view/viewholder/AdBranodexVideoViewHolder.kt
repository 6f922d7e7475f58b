/*
 * Binds a list row holding a Branodex video ad to its video ad view, filling the title and sponsor
 * texts and forwarding player events to the list callback. The row is unpacked step by step down
 * to the ad's video info, and the bind stops early if any step is missing. A click on the video
 * either starts a paused ad in place or opens it full screen. On return from full screen, the
 * result decides how list playback resumes. After a full bind the start pattern is AutoPlay, and
 * it becomes Click only when a click starts playback.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.Player
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.BranodexListVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.contentlist.databinding.ContentrowAdBranodexVideoBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class AdBranodexVideoViewHolder(
    private val binding: ContentrowAdBranodexVideoBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows that are not Branodex video ads are left with the view unbound.
        val row = item as? ContentListRow.AdStubRow ?: return
        val branodexAd = row.adStub.ad as? Ad.BranodexAd ?: return
        val ad = branodexAd.ad
        // An ad without video info also returns here, after super.bindItem has already run.
        val videoInfo = ad.videoInfo ?: return

        binding.titleText.text = ad.title
        binding.prSponsorText.text = ad.prSponsorText
        binding.prTypeText.text = ad.prTypeText

        // The listener captures this bind's row, ad and callback, so every bind creates a new
        // listener for the view.
        val videoAdListener = object : VideoAdListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                callback.onBranodexVideoAdIsPlayingChanged(row, isPlaying)
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                with(binding.videoAdView) {
                    launch {
                        // Player state is read inside a coroutine on the ad view, and null
                        // readings are reported as STATE_IDLE, position 0 and duration 0.
                        val playbackState = playbackState() ?: Player.STATE_IDLE
                        val position = currentPosition() ?: 0L
                        val duration = duration() ?: 0L
                        callback.onBranodexVideoAdPlayWhenReadyChanged(
                            row,
                            playWhenReady,
                            playbackState,
                            position,
                            duration
                        )
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                callback.onBranodexVideoAdPlaybackStateChanged(branodexAd, playbackState)
            }

            override fun onClickVideo() {
                with(binding.videoAdView) {
                    launch(Dispatchers.Default) {
                        var position = 0L
                        // If this bid's shared state is ENDED, the play check is skipped and full
                        // screen opens from position 0. Otherwise a paused ad starts playing in
                        // place as a Click start, and full screen does not open.
                        if (BranodexListVideoAdView.STATES[ad.bidId] != BranodexListVideoAdView.State.ENDED) {
                            when (playWhenReady()) {
                                false -> {
                                    this@with.setPlayWhenReady(true)
                                    playedByClick = true
                                    callback.setBranodexVideoAdStartPattern(
                                        ad.bidId,
                                        StartVideoAd.StartPattern.Click
                                    )
                                    return@launch
                                }
                                else -> {
                                    // A playing ad passes its current position, for example 12000
                                    // ms, so full screen continues from there.
                                    position = currentPosition() ?: 0L
                                }
                            }
                        }
                        // This lambda runs on return from full screen. An ended ad, or one left
                        // playing, resumes in the list. Otherwise the state is set to STARTED and
                        // the player is prepared if idle, without playing.
                        callback.onNavigateToBranodexVideoAdFullScreen(row, position, { playWhenReady, playbackState, positionOnFullscreen ->
                            when {
                                playbackState == Player.STATE_ENDED -> {
                                    this@with.setPlayWhenReady(true)
                                }
                                playWhenReady -> {
                                    this@with.setPlayWhenReady(true)
                                    playedByClick = true
                                }
                                else -> {
                                    BranodexListVideoAdView.STATES[ad.bidId] = BranodexListVideoAdView.State.STARTED
                                    binding.videoAdView.launch {
                                        if (playbackState() == Player.STATE_IDLE) {
                                            prepare()
                                        }
                                    }
                                }
                            }
                            // Each branch then seeks to the full-screen position, so the list
                            // picks up where full screen stopped.
                            seekTo(positionOnFullscreen)
                            callback.onBackFromBranodexVideoAdFullScreen(branodexAd, playbackState)
                        })
                    }
                }
            }
        }
        with(binding.videoAdView) {
            // Corners are rounded by 2 dp, converted to pixels, before the player is bound with
            // the row's pause flag.
            makeRound(context.dp2px(2))
            bind(ad.bidId, videoInfo, videoAdListener, row.shouldPauseVideo)
        }

        binding.root.setOnClickListener {
            // adapterPosition is read at click time rather than taken from the bind-time position,
            // so it follows later moves of the row.
            callback.onClickContent(item, adapterPosition)
        }

        // This is set only after a successful bind. A click that starts playback later replaces it
        // with Click.
        callback.setBranodexVideoAdStartPattern(ad.bidId, StartVideoAd.StartPattern.AutoPlay)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.videoAdView.recycleWithJob()
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AdBranodexVideoViewHolder {
            // The view is not attached on inflate because the list attaches holder views itself.
            val binding = ContentrowAdBranodexVideoBinding.inflate(inflater, parent, false)
            return AdBranodexVideoViewHolder(binding)
        }
    }
}
