/*
 * Records a click on coupon terms, holding the Location and the coupon id written under coupon_id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickCouponTerms (
    @Json(name = "location") val location: Location,
    @Json(name = "coupon_id") val couponId: Long
) : StreamData
