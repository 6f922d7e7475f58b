/*
 * Declares article lookup by share code or id through RxJava 1 streams, an article cache, and
 * conversion of several ad types into Article values that are stored as cached fake articles.
 */
package com.branodex.android.domain.repository

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.entity.Article
import com.branodex.android.entity.BranodexArticleAd

import rx.Observable
import rx.Single

interface ArticleRepository {
    fun articleByShareCode(shareCode: String): Observable<Article>
    fun articleById(id: Long): Single<Article>
    /**
     * Each overload takes a different ad type and returns an Article built from it, so an ad can
     * be handled wherever an article is expected.
     */
    fun setAdvertisementFakeArticleCache(advertisement: BranodexAdsResponse.Ad): Article
    fun setAdvertisementFakeArticleCache(advertisement: BranodexAdsResponse.HeaderAd): Article
    fun setAdvertisementFakeArticleCache(advertisement: BranodexAdsResponse.CarouselAd): Article
    /**
     * Ad.BranodexArticleAd here and the entity BranodexArticleAd below are distinct types with the
     * same simple name; the argument's declared type picks the overload.
     */
    fun setAdvertisementFakeArticleCache(advertisement: Ad.BranodexArticleAd): Article
    fun setAdvertisementFakeArticleCache(advertisement: BranodexArticleAd): Article
    fun setAdvertisementFakeArticleCache(advertisement: Ad.BranodexBannerAd): Article

    /**
     * Both setCache overloads accept null, either for a single article or for a list.
     */
    fun setCache(article: Article?)
    fun setCache(articles: List<Article>?)
    fun clearCache()

    /**
     * The date is passed as a String, so its format is left to the implementation.
     */
    suspend fun getPopularArticles(authorization: String, date: String): List<Article>
}
