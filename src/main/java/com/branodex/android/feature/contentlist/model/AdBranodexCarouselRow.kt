/*
 * Pairs a carousel ad payload with an optional item height.
 */
package com.branodex.android.feature.contentlist.model

import com.branodex.ads.sdk.android.BranodexAdsResponse

data class AdBranodexCarouselRow(
    val itemHeight: Int?,
    val content: BranodexAdsResponse.CarouselContent
)
