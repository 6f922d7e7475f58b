/*
 * Carries only a Location under the JSON key location, with no further fields attached.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickChangeFortuneBirthday(
    @Json(name = "location") val location: Location
) : StreamData
