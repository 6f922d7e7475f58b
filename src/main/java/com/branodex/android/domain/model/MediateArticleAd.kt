/*
 * Wraps an ad stub with optional log parameters and nested carousel ads of the same type; any
 * instance built without an explicit id takes one from a single generator shared by all instances.
 */
package com.branodex.android.domain.model

import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.util.IdGenerator

data class MediateArticleAd(
    val id: Long = idGenerator.get(),
    val adStub: AdStub,
    val advertisementLogParam: AdvertisementLogParam? = null,
    val carouselAds: List<MediateArticleAd>? = null
) {
    companion object {
        private val idGenerator = IdGenerator()
    }
}
