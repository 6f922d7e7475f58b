package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 電子クーポンの閲覧。
 *
 * Log data for a coupon that was read.
 */
data class ReadCoupon(
    @Json(name = "source_location")
    val sourceLocation: Location,
    @Json(name = "coupon_id")
    val couponId: Long,
    @Json(name = "session_length")
    val sessionLength: Float
): StreamData
