/*
 * Binds a content-list row that carries a Branodex video ad to a large video ad layout. It fills
 * the text views, then binds the video view with a listener that passes player events to the list
 * callback and drives the remaining-time and detail views. Tapping the video either starts paused
 * playback in place or opens full screen. The full-screen return lambda restores playback and
 * seeks to the position it reports. Each ad's playback state is read from, and written to, the
 * shared STATES map keyed by bidId.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.video.BranodexListVideoAdView
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.hide
import com.branodex.android.extension.makeRound
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowAdBranodexLargeVideoBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.branodex.client.schema.log.StartVideoAd
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdBranodexLargeVideoViewHolder(
    private val binding: ContentrowAdBranodexLargeVideoBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        /**
         * The binding is inflated with attachToParent false, so the parent RecyclerView attaches
         * the row view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdBranodexLargeVideoViewHolder =
            AdBranodexLargeVideoViewHolder(
                ContentrowAdBranodexLargeVideoBinding.inflate(inflater, parent, false)
            )
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Rows that are not Branodex video ads return before any view is set.
        if (item !is ContentListRow.AdStubRow) return

        val ad = item.adStub.ad
        if (ad !is Ad.BranodexAd) return

        val branodexAd = ad.ad
        // An ad whose videoInfo is null also returns before any view is set.
        val videoInfo = branodexAd.videoInfo ?: return

        with(binding) {
            titleText.text = branodexAd.title
            prSponsorText.text = branodexAd.prSponsorText
            prTypeText.text = branodexAd.prTypeText
            detailText.setOnClickListener {
                onDetailClicked(callback, item, this@AdBranodexLargeVideoViewHolder, it)
            }

            val videoAdListener = object : VideoAdListener {
                override fun onClickVideo() {
                    videoAdView.launch(Dispatchers.Default) {
                        // Three cases give the start position. If the stored state is ENDED, full
                        // screen opens from 0. If playWhenReady() is false, the video starts in
                        // place, the start pattern becomes Click, and the return skips navigation.
                        // Otherwise full screen opens at the current position, or 0 if that is
                        // null. A null playWhenReady() falls to the third case.
                        val currentPosition = if (BranodexListVideoAdView.STATES[branodexAd.bidId] == BranodexListVideoAdView.State.ENDED) {
                            0L
                        } else if (videoAdView.playWhenReady() == false) {
                            callback.setBranodexVideoAdStartPattern(branodexAd.bidId, StartVideoAd.StartPattern.Click)
                            videoAdView.apply {
                                setPlayWhenReady(true)
                                playedByClick = true
                            }
                            return@launch
                        } else {
                            videoAdView.currentPosition() ?: 0L
                        }

                        // The lambda gets whether playback was resumed by click, the final player
                        // state and the position reached in full screen.
                        callback.onNavigateToBranodexVideoAdFullScreen(item, currentPosition) { playByClick, playbackState, position ->
                            if (playbackState == Player.STATE_ENDED) {
                                videoAdView.setPlayWhenReady(true)
                            } else if (playByClick) {
                                videoAdView.apply {
                                    setPlayWhenReady(true)
                                    playedByClick = true
                                }
                            } else {
                                BranodexListVideoAdView.STATES[branodexAd.bidId] = BranodexListVideoAdView.State.STARTED
                                videoAdView.launch {
                                    if (videoAdView.playbackState() == Player.STATE_IDLE) {
                                        videoAdView.prepare()
                                    }
                                }
                            }
                            // The seek runs after whichever branch was taken, so the list video
                            // resumes from the full-screen position.
                            videoAdView.seekTo(position)
                            callback.onBackFromBranodexVideoAdFullScreen(ad, playbackState)
                        }
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                    videoAdView.launch {
                        // Missing player values fall back to STATE_IDLE and 0 before they are
                        // reported.
                        val playbackState = videoAdView.playbackState() ?: Player.STATE_IDLE
                        val currentPosition = videoAdView.currentPosition() ?: 0L
                        val duration = videoAdView.duration() ?: 0L
                        callback.onBranodexVideoAdPlayWhenReadyChanged(item, playWhenReady, playbackState, currentPosition, duration)
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    callback.onBranodexVideoAdIsPlayingChanged(item, isPlaying)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    callback.onBranodexVideoAdPlaybackStateChanged(ad, playbackState)
                }

                override fun onUpdatePosition(currentPosition: Long, duration: Long) {
                    // Shows the remaining time. For example, a duration of 95000 ms at position
                    // 20000 ms gives 75000 ms, which formats as 01:15.
                    timeText.text = timeFormatter.format(Instant.ofEpochMilli(duration - currentPosition))
                }

                override fun onShowPlaybackTime() {
                    // The Lottie animation runs only while the time layout is visible and is
                    // paused when it hides.
                    timeLayout.show()
                    timeLottie.playAnimation()
                }

                override fun onHidePlaybackTime() {
                    timeLayout.hide()
                    timeLottie.pauseAnimation()
                }

                override fun onShowDetail() {
                    detailText.show()
                }

                override fun onHideDetail() {
                    detailText.hide()
                }
            }
            with(videoAdView) {
                // Rounds the video view's corners by 2 dp, converted to pixels for this context.
                makeRound(context.dp2px(2))
                // item.shouldPauseVideo is passed to the bind, so the row decides whether the
                // video starts paused.
                bind(branodexAd.bidId, videoInfo, videoAdListener, item.shouldPauseVideo)
            }

            root.setOnClickListener {
                onRootClicked(callback, item, this@AdBranodexLargeVideoViewHolder, it)
            }
        }

        // AutoPlay is recorded after each bind. A later in-place tap overwrites it with Click.
        callback.setBranodexVideoAdStartPattern(branodexAd.bidId, StartVideoAd.StartPattern.AutoPlay)
    }

    /**
     * The formatter is built once per holder. The UTC zone lets epoch milliseconds format as a
     * plain mm:ss span with no local offset.
     */
    private val timeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("mm:ss").withZone(ZoneOffset.UTC)
    }

    /**
     * Returning true tells the base holder that this class sets its own click listeners on the
     * detail text and root.
     */
    override fun willOverrideClickListener(): Boolean = true

    private fun onDetailClicked(callback: ContentListCallback, item: ContentListRow, holder: AdBranodexLargeVideoViewHolder, view: View) {
        // The position comes from adapterPosition at click time, not the position given to
        // bindItem, so it follows later list moves.
        callback.onClickContent(item, holder.adapterPosition)
    }

    private fun onRootClicked(callback: ContentListCallback, item: ContentListRow, holder: AdBranodexLargeVideoViewHolder, view: View) {
        callback.onClickContent(item, holder.adapterPosition)
    }

    override fun onRecycled() {
        super.onRecycled()
        // Releases the video view's work when the row is recycled, before the holder is rebound to
        // another item.
        binding.videoAdView.recycleWithJob()
    }
}
