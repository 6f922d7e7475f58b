/*
 * Handles a click on a mediated ad. It records the click through the ads use case and uses the
 * returned click id to emit a navigation for header and article ads. Ads with a cache URL open
 * natively with the click id and locations. Other ads open in the external browser on their URL
 * with the click id added. Any other ad type emits nothing, though its click has already been
 * recorded.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Action
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.Intent
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheContract.State
import com.branodex.android.util.AdvertisementUtil
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

class MediateAdClickCollector(
    private val presenter: ArticleCachePresenter,
    private val ad: Intent.OnClickMediateAd,
    private val stateProvider: () -> State
) {
    suspend fun collect(flowCollector: FlowCollector<FlowAction>) {
        // Nothing is navigated when the click could not be tracked
        val clickId = presenter.branodexAdsUseCase.click(ad.mediateArticleAd)
            ?: return
        // Header ads pass their inner ad to the event, while article ads pass the whole item.
        when (val item = ad.mediateArticleAd.adStub.ad) {
            is Ad.BranodexHeaderAd -> {
                if (item.ad.cacheUrl != null) {
                    // The source location prefers the presenter's last location and falls back to
                    // its source location; the state location is read at collection time.
                    val navigationAction =
                        ArticleCacheContract.Action.Event.NavigateToNativeAdByHeaderAd(
                            item.ad,
                            presenter.lastLocation
                                ?: presenter.sourceLocation,
                            stateProvider().location,
                            0,
                            clickId
                        )
                    flowCollector.emit(navigationAction)
                } else {
                    val url =
                        AdvertisementUtil.getUrlWithClickId(item.ad.url, clickId)!!
                    flowCollector.emit(NavigationActionFlow.NavigateToExternalBrowser(url))
                }
            }

            is Ad.BranodexArticleAd -> {
                // The split is the same as for header ads, keyed on the article ad's cache URL.
                if (item.ad.cacheUrl != null) {
                    val navigationAction =
                        ArticleCacheContract.Action.Event
                            .NavigateToNativeAdByArticleAd(
                                item,
                                presenter.lastLocation
                                    ?: presenter.sourceLocation,
                                stateProvider().location,
                                0,
                                clickId
                            )
                    flowCollector.emit(navigationAction)
                } else {
                    val url = AdvertisementUtil.getUrlWithClickId(item.ad.url, clickId)!!
                    flowCollector.emit(NavigationActionFlow.NavigateToExternalBrowser(url))
                }
            }

            else -> Unit
        }
    }
}
