/*
 * StreamData record of a location and point challenge key; as a data class it compares by both
 * fields.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointChallengeToast(
    @Json(name = "location") val location: Location,
    @Json(name = "point_challenge_key") val pointChallengeKey: String
) : StreamData
