/*
 * Records one coupon brand impression as StreamData: where it appeared, the brand_id shown and its
 * placement, serialized by Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpCouponBrand(
    @Json(name = "location")
    val location: Location,
    @Json(name = "brand_id")
    val brandId: Long,
    @Json(name = "placement")
    val placement: Int
) : StreamData
