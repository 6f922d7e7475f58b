/*
 * Records a stopped video ad as a StreamData log event, serialized by Moshi under the snake_case
 * @Json keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Only bidId is a var and can be reassigned after construction.
 */
data class StopVideoAd(
    @Json(name = "bid_id")
    var bidId: String,

    @Json(name = "location")
    val location: Location,

    @Json(name = "placement")
    val placement: Int,

    @Json(name = "position")
    val position: AdPosition,

    @Json(name = "duration")
    val duration: Float
) : StreamData
