/*
 * Declares the presenter for overlay ads on the article detail screen. It handles impression,
 * click, close and video events for one ad stub, and setUp stores the article and the locations
 * those handlers use.
 */
package com.branodex.android.feature.articledetail

import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location

internal class ArticleDetailOverlayAdContract {
    interface Presenter {
        fun onImp(overlayAdStub: OverlayAd.OverlayAdStub)
        fun onClick(overlayAdStub: OverlayAd.OverlayAdStub)
        fun onClickClose(overlayAdStub: OverlayAd.OverlayAdStub)
        fun onClickVideo(overlayAdStub: OverlayAd.OverlayAdStub)
        fun setUp(article: Article?, location: Location, lastLocation: Location?, sourceLocation: Location)
    }
}
