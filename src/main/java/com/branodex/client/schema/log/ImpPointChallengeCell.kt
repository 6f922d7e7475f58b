/*
 * StreamData identifying a point challenge cell by its placement and challenge key string.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointChallengeCell(
    @Json(name = "placement") val placement: Int,
    @Json(name = "point_challenge_key") val pointChallengeKey: String
) : StreamData
