/*
 * Keeps header video ads in a map keyed by String and logs their lifecycle: impression, click,
 * full screen, start, stop with a time, finish, and tracking tags. Impression and click logs
 * return a String; bidId queries report whether an impression or tracking tag was already sent, so
 * callers can avoid sending one twice. In each event call source defaults to location and cache to
 * null.
 */
package com.branodex.android.domain.repository

import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location

import java.util.HashMap

interface VideoAdRepository {
    val videoAds: HashMap<String, HeaderVideoAd>

    fun addVideoAd(ad: HeaderVideoAd)

    /**
     * Nullable, since a key may have no stored ad.
     */
    fun fetchVideoAd(key: String): HeaderVideoAd?

    fun onImpression(
        ad: HeaderVideoAd,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null,
        logParam: AdvertisementLogParam
    ): String

    fun hasSentImpression(bidId: String): Boolean

    fun onClick(
        ad: HeaderVideoAd,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null,
        logParam: AdvertisementLogParam
    ): String

    fun onFullScreen(
        ad: HeaderVideoAd,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null
    )

    /**
     * Pairs with hasSentTrackingTag, both keyed by bidId.
     */
    fun onSendTrackingTag(bidId: String)

    fun hasSentTrackingTag(bidId: String): Boolean

    fun onStop(
        ad: HeaderVideoAd,
        time: Int,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null
    )

    fun onFinish(
        ad: HeaderVideoAd,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null
    )

    fun onStart(
        ad: HeaderVideoAd,
        location: Location,
        source: Location = location,
        cache: CachedArticle? = null
    )
}
