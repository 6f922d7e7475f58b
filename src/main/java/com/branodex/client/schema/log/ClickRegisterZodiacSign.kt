package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 星座選択
 */
data class ClickRegisterZodiacSign(
    @Json(name = "location")
    val location: Location,
    @Json(name = "registered")
    val registered: Boolean
) : StreamData
