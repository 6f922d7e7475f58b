/*
 * StreamData record of a placement and point challenge key, the latter serialized as
 * point_challenge_key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointChallengeCell(
    @Json(name = "placement") val placement: Int,
    @Json(name = "point_challenge_key") val pointChallengeKey: String
) : StreamData
