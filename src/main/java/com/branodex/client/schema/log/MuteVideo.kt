/*
 * Records a video mute toggle as StreamData with its location, a nullable placement, and is_mute
 * and is_advertisement flags.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class MuteVideo(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int?,
    @Json(name = "is_mute") val isMute: Boolean,
    @Json(name = "is_advertisement") val isAdvertisement: Boolean
) : StreamData
