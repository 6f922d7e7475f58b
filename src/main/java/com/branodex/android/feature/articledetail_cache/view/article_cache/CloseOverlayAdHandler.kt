/*
 * Handles closing the overlay ad. If a stub is present, it emits a close-click event carrying that
 * stub, then clears the stub from the state.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CloseOverlayAdHandler(
  private val stateProvider: () -> State
) {
  suspend operator fun invoke(ad: Intent.OnCloseOverlayAd): Flow<Action> = flow {
    stateProvider().overlayAdStub?.run {
      emit(Action.Event.ClickCloseOverlayAd(this))
    }
    // The clearing action is emitted even when no stub was set.
    emit(Action.State.SetOverlayAdStub(null))
  }
}
