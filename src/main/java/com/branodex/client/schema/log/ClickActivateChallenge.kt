/*
 * Log event recording which challenge ID was activated and the location it was activated from.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickActivateChallenge(
    @Json(name = "location") val location: Location,
    @Json(name = "challenge_id") val challengeId: String
) : StreamData
