package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * This stream logs when you click Coupon
 */
data class ClickCoupon(
        @Json(name = "location") val location: Location,
        @Json(name = "coupon_id")
        /**
        ID of the Coupon
         */
        val couponId: Long,
        @Json(name = "placement")
        /**
        Indicates the position of the Coupon on the cell
         */
        val placement: Int,
        @Json(name = "logic_type")
        /**
        Logic type, if any
         */
        val logicType: String?
) : StreamData
