/*
 * Moves the overlay video ad back to a saved position, then either plays it or replays the resume
 * event.
 */
package com.branodex.android.feature.morning

import androidx.lifecycle.Lifecycle

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.morning.MorningContract.Action

suspend fun ResumeOverlayVideoAdAction(
    overlayVideoAdView: OverlayVideoAdView,
    view: Action.View.ResumeOverlayVideoAd,
    activity: MorningActivity,
) {
    // join suspends until the seek finishes, so playing or resuming starts from the restored
    // position.
    overlayVideoAdView.seekTo(view.currentPosition).join()
    if (view.play) {
        overlayVideoAdView.setPlayWhenReady(true)
    } else {
        overlayVideoAdView.onStateChanged(
            activity.lifecycleOwner,
            Lifecycle.Event.ON_RESUME
        )
    }
}
