/*
 * Records a click on the coupon "more" control, carrying only a Location under the key location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickCouponMore (
    @Json(name = "location") val location: Location
) : StreamData
