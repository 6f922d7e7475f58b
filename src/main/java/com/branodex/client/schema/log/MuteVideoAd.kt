/*
 * Records a mute toggle on an ad as StreamData, with bid_id, location, AdPosition and a non-null
 * placement. bidId is declared var, so it can be reassigned after construction.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class MuteVideoAd(
    @Json(name = "bid_id") var bidId: String,
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "position") val position: AdPosition,
    @Json(name = "is_mute") val isMute: Boolean
) : StreamData
