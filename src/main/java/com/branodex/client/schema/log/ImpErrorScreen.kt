/*
 * Records an error screen impression as StreamData, carrying only its Location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpErrorScreen(
    @Json(name = "location")
    val location: Location
) : StreamData
