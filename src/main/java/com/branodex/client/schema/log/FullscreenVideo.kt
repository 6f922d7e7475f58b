/*
 * Holds a fullscreen video's location, id and placement as a StreamData record, with each @Json
 * annotation giving the property's snake_case JSON key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Both trailing locations default to null.
 */
data class FullscreenVideo(
    @Json(name = "location") val location: Location,
    @Json(name = "video_id") val videoId: Long,
    @Json(name = "placement") val placement: Int,
    @Json(name = "tab_location") val tabLocation: Location? = null,
    @Json(name = "source_location") val sourceLocation: Location? = null
) : StreamData
