/*
 * Moshi log payload for sharing a screenshot, holding only the location and the share target
 * string.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ShareScreenshot(
    @Json(name = "location")
    val location: Location,
    @Json(name = "target")
    val target: String
) : StreamData
