/*
 * StreamData for a point challenge toast, linking the challenge key to a location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpPointChallengeToast(
    @Json(name = "location") val location: Location,
    @Json(name = "point_challenge_key") val pointChallengeKey: String
) : StreamData
