/*
 * Records a click on a coupon brand, keyed by brand_id, as a StreamData record.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * placement is nullable but has no default, so callers must pass it, even if only as null.
 */
data class ClickCouponBrand (
    @Json(name = "location") val location: Location,
    @Json(name = "brand_id") val brandId: Long,
    @Json(name = "placement") val placement: Int?
) : StreamData
