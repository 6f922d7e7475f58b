/*
 * Resumes the overlay video ad from a ResumeOverlayVideoAd action. It seeks to the saved position
 * and suspends until that seek job completes. Then it either sets play-when-ready or hands the
 * view an ON_RESUME lifecycle event.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.lifecycle.Lifecycle
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

suspend fun resumeOverlayVideoAdJob(
    overlayVideoAdView: OverlayVideoAdView,
    action: FortuneRankingContract.Action.View,
    activity: FortuneRankingActivity,
) {
    // Any other View action makes this cast throw ClassCastException.
    val mAction = (action as FortuneRankingContract.Action.View.ResumeOverlayVideoAd)
    overlayVideoAdView.seekTo(mAction.currentPosition)
        .join()
    if (mAction.play) {
        overlayVideoAdView.setPlayWhenReady(true)
    } else {
        overlayVideoAdView.onStateChanged(activity.lifecycleOwner, Lifecycle.Event.ON_RESUME)
    }
}
