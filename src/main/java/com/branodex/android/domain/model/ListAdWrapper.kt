package com.branodex.android.domain.model

import com.facebook.ads.NativeAd
import com.branodex.android.entity.HeaderAdvertisement
import com.branodex.android.entity.HeaderVideoAdvertisement
import com.branodex.android.entity.ListAdvertisement
import com.socdm.d.adgeneration.nativead.ADGNativeAd

/**
 * Wrapper class for [ListAdvertisement], [HeaderAdvertisement], [ADGNativeAd] or [NativeAd].
 * Also has [placementCandidates] to show each of ads above.
 */
data class ListAdWrapper(
    val branodexAd: ListAdvertisement? = null,
    val branodexHeaderAd: HeaderAdvertisement? = null,
    val adgAd: ADGNativeAd? = null,
    val facebookAd: NativeAd? = null,
    val placementCandidates: Set<Int>
) {
    /**
     * True only when the header ad is a HeaderVideoAdvertisement; a null header ad or any other ad
     * type gives false.
     */
    val isVideoAd: Boolean
        get() = branodexHeaderAd is HeaderVideoAdvertisement
}
