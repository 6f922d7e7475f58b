/*
 * Pairs a location with a flag saying whether a birthday is registered, serialized through Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpConfigureFortuneBirthday(
    @Json(name = "location") val location: Location,
    @Json(name = "registered") val registered: Boolean
) : StreamData
