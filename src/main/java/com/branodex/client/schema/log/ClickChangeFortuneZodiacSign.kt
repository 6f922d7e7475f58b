/*
 * Same shape as ClickChangeFortuneBirthday: a lone Location, written under the JSON key location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickChangeFortuneZodiacSign(
    @Json(name = "location") val location: Location
) : StreamData
