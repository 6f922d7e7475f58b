/*
 * Builds a new PlaybackAdListener for each overlay ad view it is invoked with, tying that view to
 * this fragment and presenter, so it can be passed wherever a view-to-listener function is
 * expected.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

class OverlayAdViewCallback(
    private val fragment: ArticleVideoFragment,
    private val presenter: ArticleVideoPresenter
) : (OverlayVideoAdView) -> VideoAdListener {

    private fun createListener(view: OverlayVideoAdView): VideoAdListener {
        return PlaybackAdListener(fragment, presenter, view)
    }

    override fun invoke(view: OverlayVideoAdView): VideoAdListener {
        return createListener(view)
    }
}
