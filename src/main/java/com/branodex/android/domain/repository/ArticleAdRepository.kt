/*
 * Declares the ad operations for articles: loading ad rows for article and video-article screens,
 * fetching live-video ads, and reporting starts, clicks and impressions by source and location.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.entity.log.Location
import rx.Observable
import rx.Single

interface ArticleAdRepository {
    /**
     * Selects which live-video ad fetchLiveNativeAd requests.
     */
    enum class LiveVideoAdType {
        Preroll,
        Endroll,
    }

    fun getImpId(articleAd: ArticleAd): String
    fun articleAds(source: Location, location: Location, articleId: Long): Single<List<ArticleAdRow>>
    fun fetchLiveNativeAd(type: LiveVideoAdType): Observable<ArticleAd>
    fun videoArticleAds(source: Location, location: Location, articleId: Long): Single<List<ArticleAdRow>>
    fun onClick(articleAd: ArticleAd, source: Location, location: Location): String
    fun onStartLodeo(liveVideoId: Long, articleId: Long)
    /**
     * Takes the row placement as well as both locations, and returns a String just as onClick
     * does.
     */
    fun onImp(articleAd: ArticleAd,
              source: Location,
              location: Location,
              placement: ArticleAdRow.Placement): String
}
