/*
 * Turns overlay ad events on the article screen into ad repository calls, navigation and a
 * close-click log record. setUp stores the screen's locations. It must run before onClick or
 * onClickClose receives a banner ad, because location and sourceLocation are lateinit and reading
 * them earlier throws. Only a BranodexBannerAd leads to navigation or a close log. Other kinds of
 * ad are only recorded, or else ignored.
 */
package com.branodex.android.feature.articledetail

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.client.schema.log.ClickOverlayAdClose
import javax.inject.Inject

class ArticleDetailOverlayAdPresenter @Inject constructor(
    private val articleAdRepository: LegacyArticleAdRepository,
    private val kinesisRepository: KinesisRepository,
    private val activityNavigator: ActivityScopedNavigator,
    private val articleNavigator: ArticleNavigator
) : ArticleDetailOverlayAdContract.Presenter {

    var article: Article? = null
    lateinit var location: Location
    var lastLocation: Location? = null
    lateinit var sourceLocation: Location

    override fun onImp(overlayAdStub: OverlayAd.OverlayAdStub) {
        articleAdRepository.onImp(overlayAdStub)
    }

    override fun onClick(overlayAdStub: OverlayAd.OverlayAdStub) {
        articleAdRepository.onClick(overlayAdStub)
        // The click is recorded for every ad, but only a Branodex banner ad leads to navigation.
        val ad = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd ?: return
        // With a cached copy, the ad opens inside the app. Otherwise its url goes to an external
        // browser.
        if (ad.ad.cacheUrl != null) {
            articleNavigator.navigateToOverlayAd(ad, sourceLocation, location, 0)
        } else {
            activityNavigator.navigateToExternalBrowser(ad.ad.url)
        }
    }

    override fun onClickClose(overlayAdStub: OverlayAd.OverlayAdStub) {
        val ad = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd ?: return
        val bidId = ad.ad.bidId
        val logLocation = location.convertToLogLocation()
        val prSponsorText = ad.ad.prSponsorText
        // Fortune screens log the previous location instead. For example, location FortuneDetail
        // with a null lastLocation gives a null tracking location, while any other location logs
        // sourceLocation.
        val trackingLocation =
            if (location == Location.FortuneTop || location == Location.FortuneDetail || location == Location.FortuneRanking)
                lastLocation
            else
                sourceLocation
        val trackingLogLocation = trackingLocation?.convertToLogLocation()
        kinesisRepository.add(
            ClickOverlayAdClose(
                bidId, ad.ad.title, trackingLogLocation, logLocation, prSponsorText
            )
        )
    }

    override fun onClickVideo(overlayAdStub: OverlayAd.OverlayAdStub) {
        // Unlike onClick, a video tap opens the video url first and records the click after. The
        // click is recorded even when the ad is not a banner or has no video url.
        val ad = overlayAdStub.adStub.ad as? Ad.BranodexBannerAd
        ad?.ad?.videoInfo?.url?.let { url ->
            activityNavigator.navigateToExternalBrowser(url)
        }
        articleAdRepository.onClick(overlayAdStub)
    }

    override fun setUp(article: Article?, location: Location, lastLocation: Location?, sourceLocation: Location) {
        this.article = article
        this.location = location
        this.lastLocation = lastLocation
        this.sourceLocation = sourceLocation
    }
}
