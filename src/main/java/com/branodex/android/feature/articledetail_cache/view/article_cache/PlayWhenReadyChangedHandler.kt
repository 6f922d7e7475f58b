/*
 * Reacts to play-when-ready changes of the overlay video ad. The state must hold both a Branodex
 * banner stub and a recorded start pattern. The ads use case then decides whether the change
 * counts as a start, a stop or neither, and matching tracking actions are emitted.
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

internal class PlayWhenReadyChangedHandler(
  private val stateProvider: () -> State,
  private val presenter: ArticleCachePresenter
) {
  suspend operator fun invoke(changed: Intent.OnOverlayVideoAdPlayWhenReadyChanged): Flow<Action> = flow {
    val banner = stateProvider().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
    val startPattern = stateProvider().startPattern ?: return@flow
    val bidId = banner.ad.bidId
    // The branch follows the use case's three-valued answer. The player counts as ready only in
    // STATE_READY.
    when (presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(bidId, changed.playWhenReady, changed.playbackState == Player.STATE_READY, startPattern)) {
      true -> {
        emit(
          Action.Event.StartOverlayVideoAd(
            bidId,
            banner,
            stateProvider().location
          )
        )
      }
      // On a stop, the start pattern is set to AutoPlay before the stop event, which carries
      // position and duration, is emitted.
      false -> {
        emit(Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
        emit(
          Action.Event.StopOverlayVideoAd(
            bidId,
            banner,
            changed.currentPosition,
            changed.duration,
            stateProvider().location
          )
        )
      }
      // A null answer emits nothing.
      null -> Unit
    }
  }
}
