package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Real-time bidding answer for an Audience Network ad unit: the price in yen and the OpenRTB bid
 * response whose first seat's first bid carries the ad markup handed to the SDK.
 */
object Rtb {

    @Serializable
    data class RtbResponse(
        @SerialName("jpy_price") val jpyPrice: Float,
        @SerialName("bid_response") val bidResponse: BidResponse
    )

    @Serializable
    data class BidResponse(
        val id: String? = null,
        val seatbid: List<SeatBid>
    )

    @Serializable
    data class SeatBid(
        val bid: List<Bid>
    )

    @Serializable
    data class Bid(
        val id: String? = null,
        val price: Float? = null,
        val adm: String
    )
}
