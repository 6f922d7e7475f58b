/*
 * Declares loading list ads as ListAdWrapper lists, reporting impressions and clicks, clearing the
 * cache, and recording the frame where a video ad was shown.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.ListAdWrapper
import com.branodex.android.entity.InterstitialAdvertisement
import com.branodex.android.entity.ListAdvertisement
import rx.Observable

interface LegacyAdRepository {
    /**
     * When omitted, mediate defaults to true.
     */
    fun getListAds(frameId: String, isVideoList: Boolean, mediate: Boolean = true): Observable<List<ListAdWrapper>>

    /**
     * The result is nullable, so callers must handle no frame id.
     */
    fun getVidepDisplayedFrameId(): String?

    fun clearCache()

    /**
     * Impressions are overloaded for list and interstitial ads, while clicks are declared only for
     * interstitial ads.
     */
    fun sendImpression(advertisement: ListAdvertisement)

    fun sendImpression(ad: InterstitialAdvertisement)

    fun sendClick(ad: InterstitialAdvertisement)

    fun onVideoAdDisplayed(frameId: String)
}
