/*
 * Records a coupon use click, with the same shape as ClickCouponTerms: a Location plus the coupon
 * id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickCouponUse (
    @Json(name = "location") val location: Location,
    @Json(name = "coupon_id") val couponId: Long
) : StreamData
