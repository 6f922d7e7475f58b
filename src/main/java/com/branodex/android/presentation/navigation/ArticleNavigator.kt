/*
 * Turns article and ad clicks into launches of the article detail screen. Every public overload
 * ends in the navigateToArticle that takes requestCode. That overload builds the intent through
 * ArticleDetailActivityContract and starts it on the injected activity. The ad overloads first
 * hand the ad to articleRepository.setAdvertisementFakeArticleCache, then open the id of the
 * article it returns, because the detail screen is given only an id. Tracking values such as
 * source, lastLocation, placement, clickId, bidId and column pass into the intent unchanged.
 */
package com.branodex.android.presentation.navigation

import android.content.Intent
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BaseActivity
import javax.inject.Singleton

/**
 * The activity serves both as the context for building the intent and as the launcher, so any
 * result from startActivityForResult returns to that activity.
 */
@Singleton
class ArticleNavigator(
    private val activity: BaseActivity,
    private val articleRepository: ArticleRepository
) {

    /**
     * Opens an article with no request code, so no result is awaited. Only article.id is used, and
     * the playback status, click id and bid id stay null.
     */
    fun navigateToArticle(
        article: Article,
        source: Location,
        lastLocation: Location,
        placement: Int,
        column: Int? = null
    ) {
        // The leading null fills the requestCode parameter. Column has to be named because the
        // full overload declares several defaulted parameters before it.
        navigateToArticle(null, article.id, source, lastLocation, placement, column = column)
    }

    /**
     * Same as the overload above, except that requestCode is passed through: a non-null value
     * makes the launch go through startActivityForResult.
     */
    fun navigateToArticle(
        requestCode: Int?,
        article: Article,
        source: Location,
        lastLocation: Location,
        placement: Int,
        column: Int? = null
    ) {
        navigateToArticle(
            requestCode = requestCode,
            articleId = article.id,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            column = column
        )
    }

    /**
     * The id-based entry point used by the ad overloads. It always launches without a request code
     * and never sets column, initialArticleId or continuousPlayCount.
     */
    fun navigateToArticle(
        articleId: Long,
        source: Location,
        lastLocation: Location,
        placement: Int,
        playbackStatus: PlayBackStatus? = null,
        clickId: String? = null,
        bidId: String? = null
    ) {
        // Naming requestCode = null is what sends this call to the full overload. Without that
        // argument, only this function matches the call, and it would call itself forever.
        navigateToArticle(
            articleId = articleId,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = playbackStatus,
            clickId = clickId,
            bidId = bidId,
            requestCode = null
        )
    }

    /**
     * 広告記事をArticleDetailActivityを通じて開く
     */
    fun navigateToNativeAd(
        branodexArticleAd: BranodexArticleAd,
        source: Location,
        lastLocation: Location,
        placement: Int,
        clickId: String,
        bidId: String
    ) {
        // The ad has to be cached before navigating, because the detail screen only receives the
        // returned article's id and loads it from there.
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(branodexArticleAd)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = clickId,
            bidId = bidId,
            requestCode = null
        )
    }

    /**
     * 広告記事をArticleDetailActivityを通じて開く
     */
    fun navigateToNativeAd(
        branodexArticleAd: Ad.BranodexArticleAd,
        sourceLocation: Location,
        lastLocation: Location,
        placement: Int,
        clickId: String
    ) {
        // Unlike the overload above, the bid id is not a parameter here. It is read from the
        // wrapped ad object.
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(branodexArticleAd)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = sourceLocation,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = clickId,
            bidId = branodexArticleAd.ad.bidId,
            requestCode = null
        )
    }

    /**
     * オーバーレイ広告をArticleDetailActivityを通じて開く
     */
    fun navigateToOverlayAd(
        banner: Ad.BranodexBannerAd,
        source: Location,
        lastLocation: Location,
        placement: Int
    ) {
        // An overlay banner passes no caller-supplied click id; an empty string is passed instead,
        // and the bid id comes from banner.ad.
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(banner)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = "",
            bidId = banner.ad.bidId,
            requestCode = null
        )
    }

    /**
     * Every other navigation method ends here. initialArticleId and continuousPlayCount can only
     * be set by calling this overload directly.
     */
    fun navigateToArticle(
        requestCode: Int?,
        articleId: Long,
        source: Location,
        lastLocation: Location,
        placement: Int,
        playbackStatus: PlayBackStatus? = null,
        clickId: String? = null,
        bidId: String? = null,
        initialArticleId: Long? = null,
        continuousPlayCount: Int? = null,
        column: Int? = null
    ) {
        val intent = ArticleDetailActivityContract.intent(
            context = activity,
            articleId = articleId,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playBackStatus = playbackStatus,
            clickId = clickId,
            bidId = bidId,
            initialArticleId = initialArticleId,
            continuousPlayCount = continuousPlayCount,
            column = column
        )
        // A null request code gives a plain start with no result. Any number, for example 3, uses
        // startActivityForResult, and that code is handed back to the activity with the result.
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * For a header ad, the bid id is read straight from the ad rather than from a nested ad
     * object.
     */
    fun navigateToNativeAd(
        ad: BranodexAdsResponse.HeaderAd,
        sourceLocation: Location,
        lastLocation: Location,
        placement: Int,
        clickId: String
    ) {
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(ad)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = sourceLocation,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = clickId,
            bidId = ad.bidId,
            requestCode = null
        )
    }

    /**
     * Same caching-then-open pattern as the other ad overloads, with an empty click id and the bid
     * id taken from the response ad.
     */
    fun navigateToNativeAd(
        ad: BranodexAdsResponse.Ad,
        source: Location,
        lastLocation: Location,
        placement: Int
    ) {
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(ad)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = "",
            bidId = ad.bidId,
            requestCode = null
        )
    }

    /**
     * A carousel ad follows the same path: it is cached as an article, then opened with an empty
     * click id and the ad's bid id.
     */
    fun navigateToNativeCarouselAd(
        ad: BranodexAdsResponse.CarouselAd,
        source: Location,
        lastLocation: Location,
        placement: Int
    ) {
        val fakeArticle = articleRepository.setAdvertisementFakeArticleCache(ad)

        navigateToArticle(
            articleId = fakeArticle.id,
            source = source,
            lastLocation = lastLocation,
            placement = placement,
            playbackStatus = null,
            clickId = "",
            bidId = ad.bidId,
            requestCode = null
        )
    }
}
