/*
 * Log event holding only the screen on which the demographic setting was closed.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class CloseDemographicSetting(
    @Json(name = "location") val location: Location,
    ): StreamData
