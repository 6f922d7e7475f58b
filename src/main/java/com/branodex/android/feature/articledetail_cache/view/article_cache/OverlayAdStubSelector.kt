/*
 * A selector that reads the overlay ad stub from the screen state, returning null when no overlay
 * ad is set.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State

internal object OverlayAdStubSelector : (State) -> OverlayAd.OverlayAdStub? {
  override fun invoke(state: State): OverlayAd.OverlayAdStub? = state.overlayAdStub
}
