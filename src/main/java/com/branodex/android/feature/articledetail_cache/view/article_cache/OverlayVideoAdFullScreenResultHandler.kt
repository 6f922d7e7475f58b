/*
 * Handles the return from the full-screen video ad. The flow first emits a resume action for the
 * inline overlay player. It then tells the ads use case whether full-screen playback ended, using
 * the bid id of the banner still held in the state's stub.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.media3.common.Player
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OverlayVideoAdFullScreenResultHandler(
  private val stateProvider: () -> State,
  private val presenter: ArticleCachePresenter
) {
  suspend operator fun invoke(result: Intent.OnOverlayVideoAdFullScreenResult): Flow<Action> = flow {
    // Playback resumes if the full-screen player was set to play or had reached STATE_ENDED. For
    // example, a player paused in STATE_READY gives false.
    emit(
      Action.View.ResumeOverlayVideoAd(
        (result.playWhenReady || result.playbackState == Player.STATE_ENDED),
        result.currentPosition
      )
    )
    // The tracker is told only when the stub still holds a Branodex banner with a bid id.
    val bidId = stateProvider().overlayAdStub?.adStub?.ad
      ?.let { it as? Ad.BranodexBannerAd }
      ?.ad?.bidId ?: return@flow
    presenter.branodexAdsUseCase.awaitFinishFromFullScreen(bidId, result.playbackState == Player.STATE_ENDED)
  }
}
