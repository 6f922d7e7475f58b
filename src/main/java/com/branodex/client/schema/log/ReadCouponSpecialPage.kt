package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 電子クーポン特集ページの閲覧。
 *
 * Log data for a coupon special page that was read.
 */
data class ReadCouponSpecialPage(
    @Json(name = "source_location")
    val sourceLocation: Location,
    @Json(name = "special_page_id")
    val specialPageId: Long,
    @Json(name = "session_length")
    val sessionLength: Float
): StreamData
