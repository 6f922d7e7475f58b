/*
 * A zodiac sign selection event that records the chosen sign name and the registered flag.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickSelectZodiacSign(
    @Json(name = "location") val location: Location,
    @Json(name = "registered") val registered: Boolean,
    @Json(name = "sign_name") val signName: String
) : StreamData
