/*
 * Gson model of an advertisement list reply, nested as an optional container, its SSP info, an
 * optional provider entry and that provider's bid count.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class ListAdvertisementV1Response(
    val response: Container?
) {
    data class Container(
        @SerializedName("default") val list: List<ListAdvertisement>?,
        val header: List<HeaderAdvertisement>?,
        val ssp: SspInfo
    )

    data class SspInfo(
        val provider: ProviderInfo?,
        val placements: Array<Int>
    )

    data class ProviderInfo(
        @SerializedName("adgeneration") val adGenerationBidCount: ProviderBidCount?
    )

    data class ProviderBidCount(
        val count: Int
    )
}
