/*
 * Declares ad setup and logging. Setup covers mediation for the v3 pool and for articles, and
 * logging covers impressions and clicks for single AdStub ads and for carousel content.
 */
package com.branodex.android.domain.repository

import com.branodex.ads.sdk.android.AdsCarouselArea
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.entity.AdvertisementLogParam

interface AdRepository {
    /**
     * v3対応. SuperMediationの初期化を行う.
     */
    fun initializeSuperMediationV3(v3SspPoolCount: Int)

    fun initializeArticleSuperMediation()
    /**
     * tabFrameId defaults to null, so callers without a tab frame can leave it out.
     */
    fun sendImpLog(ad: AdStub, logParam: AdvertisementLogParam, frameId: String, tabFrameId: String? = null)
    fun sendClickLog(ad: AdStub, logParam: AdvertisementLogParam)
    fun sendCarouselContentImpLog(carouselContent: BranodexAdsResponse.CarouselContent)
    /**
     * position is nullable, so a carousel click can be sent without a slot index.
     */
    fun sendClickCarouselContents(carousel: BranodexAdsResponse.CarouselAd, area: AdsCarouselArea, position: Int?)
}
