/*
 * A fortune-screen zodiac event that carries only the location and the registered flag.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickSelectZodiacSignFortune(
    @Json(name = "location") val location: Location,
    @Json(name = "registered") val registered: Boolean
) : StreamData
