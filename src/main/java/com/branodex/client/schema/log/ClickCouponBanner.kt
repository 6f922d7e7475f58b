/*
 * Records a click on a coupon banner as a StreamData record, with fields mapped to the snake_case
 * JSON keys named in each Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Only sourceLocation has a default of null, so callers may leave it out; id and placement must be
 * given.
 */
data class ClickCouponBanner (
    @Json(name = "location") val location: Location,
    @Json(name = "source_location") val sourceLocation: Location? = null,
    @Json(name = "id") val id: Long,
    @Json(name = "placement") val placement: Int
) : StreamData
