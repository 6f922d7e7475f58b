package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param age   年齢
 */
data class SelectAge(
    @Json(name = "age") val age: Int
) : StreamData
