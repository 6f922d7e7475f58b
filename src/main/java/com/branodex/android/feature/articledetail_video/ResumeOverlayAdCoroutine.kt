/*
 * Restores an overlay ad by seeking to the saved position. It then either starts playback directly
 * or hands the view an ON_RESUME event from the fragment's view lifecycle.
 */
package com.branodex.android.feature.articledetail_video

import androidx.lifecycle.Lifecycle
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

internal suspend fun resumeOverlayAdCoroutine(
    overlayVideoAdView: OverlayVideoAdView,
    resumeOverlayVideoAdView: ArticleVideoContract.Action.View.ResumeOverlayVideoAd,
    fragment: ArticleVideoFragment
) {
    // join waits for the seek to complete, so the play step below starts only after it.
    overlayVideoAdView.seekTo(resumeOverlayVideoAdView.currentPosition).join()
    when (resumeOverlayVideoAdView.play) {
        true -> overlayVideoAdView.setPlayWhenReady(true)
        false -> overlayVideoAdView.onStateChanged(
            fragment.viewLifecycleOwner,
            Lifecycle.Event.ON_RESUME
        )
    }
}
