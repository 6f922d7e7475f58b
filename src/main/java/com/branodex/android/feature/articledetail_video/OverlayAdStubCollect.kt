/*
 * Collects the nullable overlay ad stub flow with an OverlayAdStubCollector that shares this
 * fragment, presenter and scope.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.domain.model.OverlayAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend inline fun collectOverlayAdStub(
    flow: Flow<OverlayAd.OverlayAdStub?>,
    fragment: ArticleVideoFragment,
    presenter: ArticleVideoPresenter,
    scope: CoroutineScope,
) =
    flow.collect(OverlayAdStubCollector(fragment, presenter, scope))
