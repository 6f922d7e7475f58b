/*
 * Handles header video ad events such as mute, stop, end, replay, close, clicks and full-screen
 * round trips. Each event copies new header video fields into the shared State, then tells the
 * contents callback which part to redraw. The state keeps a pair of bid id and last playback
 * position. Only stop compares the bid id; the other methods keep it and replace just the
 * position. For full screen, beforeNavigateToFullScreen stores the position, clickFullScreenVideo
 * reads the stored position and mute flag, and backFromFullScreen writes back what the full-screen
 * player reports.
 */
package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.presentation.model.PlayBackStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class HeaderVideoAdsPresenter @Inject constructor(
    private val view: TabContentsContract.View,
    coroutineScope: CoroutineScope,
    syncFlow: MutableSharedFlow<suspend () -> Unit>,
    stateFlow: MutableStateFlow<TabContentsContract.State>,
    private val videoAdRepository: VideoAdRepository
) : TabContentsBasePresenter<TabContentsContract.State>(
    coroutineScope, syncFlow, stateFlow
) {

    /**
     * These callbacks are assigned after construction. While one is null, every ?. call on it is
     * skipped, but the state updates still happen.
     */
    var contents: TabContentsContract.Contents? = null
    var navigation: TabContentsContract.Navigation? = null
    var logs: TabContentsContract.Logs? = null

    fun backFromFullScreen(playBackStatus: PlayBackStatus) {
        sync {
            // Keeps the tracked bid id and replaces only the position: with state (A, 4000) and a
            // reported position of 9000, the state becomes (A, 9000).
            val bidId = state.headerVideoAdLastPosition.first
            updateState {
                state.copy(
                    headerVideoAdLastPosition = Pair(bidId, playBackStatus.position),
                    headerVideoAdMuted = playBackStatus.isMute,
                    headerVideoAdEnded = playBackStatus.state == PlayBackStatus.VideoState.COMPLETED,
                    headerVideoAdTransitionToFullScreen = false,
                )
            }
            contents?.updateHeaderVideoAd()
        }
    }

    fun beforeNavigateToFullScreen(position: Long) {
        sync {
            val bidId = state.headerVideoAdLastPosition.first
            updateState {
                state.copy(
                    headerVideoAdLastPosition = Pair(bidId, position),
                    headerVideoAdTransitionToFullScreen = true,
                )
            }
        }
    }

    fun clickEndCard(branodexHeaderAd: Ad.BranodexHeaderAd): Job = launchBackground {
        // Ads without videoInfo are ignored, so nothing is logged and there is no navigation.
        val videoInfo = branodexHeaderAd.ad.videoInfo ?: return@launchBackground
        val thirdPartyTrackingTag = logs?.click(
            branodexHeaderAd,
            videoInfo.video.suiteVideoUrl
        )
        // Navigation needs the tag returned by logs.click. If logs is null or returns null, the
        // click does not navigate.
        if (thirdPartyTrackingTag != null) {
            navigation?.navigateToHeaderAd(
                videoInfo.url,
                thirdPartyTrackingTag
            )
        }
    }

    fun clickFullScreenVideo(branodexHeaderAd: Ad.BranodexHeaderAd) {
        sync {
            val videoUrl = branodexHeaderAd.ad.videoInfo?.video?.suiteVideoUrl ?: return@sync
            val headerVideoAd = HeaderVideoAd.from(branodexHeaderAd, videoUrl)
            // Position and mute come from the state, so the full-screen player resumes from the
            // last stored position and always starts in PLAYING.
            val position = state.headerVideoAdLastPosition.second
            val muted = state.headerVideoAdMuted
            val playBackStatus = PlayBackStatus(
                position = position,
                state = PlayBackStatus.VideoState.PLAYING,
                isMute = muted,
            )
            navigation?.navigateToFullScreen(headerVideoAd, playBackStatus)
            // Logging runs in its own background job, so navigation does not wait for it.
            launchBackground {
                logs?.navigateToFullScreen(headerVideoAd)
            }
        }
    }

    fun close(branodexHeaderAd: Ad.BranodexHeaderAd) {
        sync {
            // Like end and stop, this ignores ads that have no videoInfo.
            branodexHeaderAd.ad.videoInfo ?: return@sync
            updateState {
                state.copy(
                    headerVideoAdClosed = true,
                )
            }
            contents?.removeHeaderVideoAd()
        }
    }

    fun end(branodexHeaderAd: Ad.BranodexHeaderAd) {
        sync {
            branodexHeaderAd.ad.videoInfo ?: return@sync
            updateState {
                state.copy(
                    headerVideoAdEnded = true,
                )
            }
            contents?.updateHeaderVideoAd()
        }
    }

    fun mute(muted: Boolean) {
        sync {
            updateState {
                state.copy(
                    headerVideoAdMuted = muted,
                )
            }
            contents?.updateHeaderVideoAdMuted()
        }
    }

    fun replay() {
        sync {
            val bidId = state.headerVideoAdLastPosition.first
            updateState {
                state.copy(
                    headerVideoAdLastPosition = Pair(bidId, 0L),
                    headerVideoAdEnded = false,
                )
            }
            contents?.updateHeaderVideoAd()
        }
    }

    fun sendTrackingTag(branodexHeaderAd: Ad.BranodexHeaderAd): Job = launchBackground {
        val bidId = branodexHeaderAd.ad.bidId
        // Skips bids the repository reports as already sent. After a send, onSendTrackingTag marks
        // the bid, so later calls return here.
        if (videoAdRepository.hasSentTrackingTag(bidId)) {
            return@launchBackground
        }
        val trackingTag = branodexHeaderAd.ad.videoInfo?.thirdPartyTrackingTag
        // With a null or empty tag, nothing is sent and the bid is not marked, so the next call
        // checks again.
        if (!trackingTag.isNullOrEmpty()) {
            view.sendTrackingTag(trackingTag)
            videoAdRepository.onSendTrackingTag(bidId)
        }
    }

    fun stop(branodexHeaderAd: Ad.BranodexHeaderAd, position: Long) {
        sync {
            branodexHeaderAd.ad.videoInfo ?: return@sync
            // With state (A, 5000), a stop from ad B at 8000 returns here, leaving the state and
            // the view unchanged.
            val bidId = state.headerVideoAdLastPosition.first
            // Only record the position for the ad that is currently tracked
            if (branodexHeaderAd.ad.bidId != bidId) return@sync
            updateState {
                state.copy(
                    headerVideoAdLastPosition = Pair(bidId, position),
                )
            }
            contents?.updateHeaderVideoAdLastPosition()
        }
    }
}
