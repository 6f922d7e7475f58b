/*
 * Moshi log payload pairing a channel search's location with its query text, which stays mutable.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SearchChannel(
    @Json(name = "location")
    val location: Location,
    @Json(name = "query")
    var query: String
) : StreamData
