/*
 * Given an overlay ad view, launches a coroutine in the given scope that sends
 * OnCloseOverlayVideoAd with the view's play flag, position and duration.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OverlayAdReadyLambda(
    private val scope: CoroutineScope,
    private val presenter: ArticleVideoPresenter
) : (OverlayVideoAdView) -> Unit {
    override fun invoke(overlayVideoAdView: OverlayVideoAdView) {
        scope.launch {
            // Null readings fall back to defaults, so a view reporting nothing sends false, 0 and
            // 0.
            presenter.sendIntent(ArticleVideoContract.Intent.OnCloseOverlayVideoAd(overlayVideoAdView.playWhenReady() ?: false, overlayVideoAdView.currentPosition() ?: 0L, overlayVideoAdView.duration() ?: 0L))
        }
    }
}
