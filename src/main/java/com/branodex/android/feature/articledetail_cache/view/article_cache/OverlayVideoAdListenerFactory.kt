/*
 * Builds listeners that bind one fragment and presenter pair to a given overlay video ad view.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

class OverlayVideoAdListenerFactory(
    private val fragment: ArticleCacheFragment,
    private val presenter: ArticleCachePresenter,
) {
    /**
     * Returns a new listener on every call, tied to the view passed in.
     */
    fun createVideoAdListener(overlayVideoAdView: OverlayVideoAdView): VideoAdListener = OverlayVideoAdListener(
        fragment = fragment,
        presenter = presenter,
        view = overlayVideoAdView,
    )
}
