package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 *  今週の運勢の表示
 */
data class ImpWeeklyFortune(
    @Json(name = "location")
    val location: Location,

    @Json(name = "points")
    val points: List<Float>
) : StreamData
