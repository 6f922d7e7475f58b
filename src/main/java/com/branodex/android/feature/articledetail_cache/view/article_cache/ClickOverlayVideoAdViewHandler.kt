/*
 * Turns a click on the inline overlay video ad into a hand-off to a full-screen player. The flow
 * reads the overlay stub from the state provider and reports the click to the ads use case. It
 * then emits three actions in order: a start-pattern update, a stop event carrying position and
 * duration, and a command to open the full-screen ad at that position.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.media3.common.Player
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.client.schema.log.StartVideoAd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ClickOverlayVideoAdViewHandler(
  private val stateProvider: () -> State,
  private val presenter: ArticleCachePresenter
) {
  suspend operator fun invoke(view: Intent.OnClickOverlayVideoAdView): Flow<Action> = flow {
    // Only a Branodex banner ad with a bid id is handled; for any other overlay content nothing is
    // emitted.
    val banner = stateProvider().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
    val bidId = banner.ad?.bidId ?: return@flow
    // The click is reported before anything is emitted. A player in any state other than
    // STATE_READY is reported as not ready.
    presenter.branodexAdsUseCase.clickOverlayVideoAd(bidId, view.playbackState == Player.STATE_READY)
    emit(Action.State.SetStartPattern(StartVideoAd.StartPattern.AdClick))
    emit(Action.Event.StopOverlayVideoAd(bidId, banner, view.currentPosition, view.duration, stateProvider().location))
    emit(Action.View.OpenFullScreenVideoAd(bidId, banner, view.currentPosition))
  }
}
