/*
 * Records the app moving to background as StreamData. sessionLength is required, while location
 * and placement are nullable and default to null.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class OnAppBackground(
    @Json(name = "location") val location: Location? = null,
    @Json(name = "placement") val placement: Int? = null,
    @Json(name = "session_length") val sessionLength: Float
) : StreamData
