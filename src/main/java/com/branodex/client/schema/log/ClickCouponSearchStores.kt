/*
 * Records a coupon store search click as a StreamData record holding a Location and a required
 * brand id.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickCouponSearchStores (
    @Json(name = "location") val location: Location,
    @Json(name = "brand_id") val brandId: Long
) : StreamData
