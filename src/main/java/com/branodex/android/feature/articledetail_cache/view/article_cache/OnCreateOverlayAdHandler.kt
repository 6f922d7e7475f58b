package com.branodex.android.feature.articledetail_cache.view.article_cache

import kotlinx.coroutines.flow.flow

internal class OnCreateOverlayAdHandler(
    private val stateProvider: () -> ArticleCacheContract.State
) {
    /**
     * State is read when the flow is collected, not when invoke runs; with no stub the flow
     * completes empty.
     */
    suspend fun invoke(ad: ArticleCacheContract.Intent.OnCreateOverlayAd) =
        flow {
            // Emits an impression only when the current state holds an overlay ad stub.
            stateProvider().overlayAdStub?.let {
                emit(ArticleCacheContract.Action.Event.ImpressOverlayAd(it))
            }
        }
}
