package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 電子クーポンブランドの閲覧。
 *
 * Log data for a coupon brand that was read.
 */
data class ReadCouponBrand(
    @Json(name = "source_location")
    val sourceLocation: Location,
    @Json(name = "brand_id")
    val brandId: Long,
    @Json(name = "session_length")
    val sessionLength: Float
): StreamData
