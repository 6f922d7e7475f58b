/*
 * Moshi-mapped pair of Location values, the current one and a target, under snake_case keys.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SwipeBack(
    @Json(name = "location")
    val location: Location,
    @Json(name = "target")
    val target: Location,
) : StreamData
