/*
 * Describes a coupon by location, numeric id and placement; logic_type is the only nullable field.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpCoupon(
    @Json(name = "location") val location: Location,
    @Json(name = "coupon_id") val couponId: Long,
    @Json(name = "placement") val placement: Int,
    @Json(name = "logic_type") val logicType: String?
) : StreamData
