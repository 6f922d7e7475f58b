package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 *  星座占いランキング表示回数
 */
data class ImpZodiacSignRankingContent(
    @Json(name = "location")
    val location: Location,

    @Json(name = "registered")
    val registered: Boolean,

    @Json(name = "placement")
    val placement: Int,

    @Json(name = "sign_name")
    val signName: String
) : StreamData
