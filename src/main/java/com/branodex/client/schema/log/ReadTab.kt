/*
 * Stream log payload for a tab read, pairing a location with a target location, via Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * scrollLength and placement default to null when omitted.
 */
data class ReadTab(
    @Json(name = "location")
    val location: Location,
    @Json(name = "target")
    val target: Location,
    @Json(name = "session_length")
    val sessionLength: Float,
    @Json(name = "scroll_length")
    val scrollLength: Float? = null,
    @Json(name = "placement")
    val placement: Int? = null
) : StreamData
