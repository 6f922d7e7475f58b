/*
 * Loads video article ad rows for a screen and logs their impressions and clicks, plus overlay ad
 * stub events; the article-ad log calls return a String.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.domain.model.OverlayAd
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.log.Location

interface LegacyArticleAdRepository {

    var articleAdPlacement: Int

    /**
     * Returns null as well as rows, so callers must handle a missing result.
     */
    suspend fun videoArticleAds(
        location: Location,
        source: Location,
        articleId: Long
    ): List<ArticleAdRow>?

    fun onImp(
        articleAd: ArticleAd,
        source: Location,
        location: Location,
        placement: ArticleAdRow.Placement,
        logParam: AdvertisementLogParam
    ): String

    /**
     * Nullable lookup of an article ad's impression id.
     */
    fun getImpId(articleAd: ArticleAd): String?

    fun onImp(overlayAdStub: OverlayAd.OverlayAdStub)

    fun onClick(articleAd: ArticleAd, logParam: AdvertisementLogParam): String

    fun onClick(overlayAdStub: OverlayAd.OverlayAdStub)
}
