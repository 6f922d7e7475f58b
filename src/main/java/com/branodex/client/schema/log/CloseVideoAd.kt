/*
 * Records a video ad close as a location, a bid id and an endcard string, each written under its
 * @Json key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class CloseVideoAd(
    @Json(name = "location") val location: Location,
    @Json(name = "bid_id") val bidId: String,
    @Json(name = "endcard") val endcard: String
) : StreamData
