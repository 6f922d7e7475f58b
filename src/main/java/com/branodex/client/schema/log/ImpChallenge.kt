/*
 * Records a challenge's progress toward its target as a StreamData record, with the status written
 * through the nested enum's snake_case names.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpChallenge(
    @Json(name = "location") val location: Location,
    @Json(name = "challenge_id") val challengeId: String,
    @Json(name = "status") val status: ChallengeStatus,
    @Json(name = "progress") val progress: Int,
    @Json(name = "target") val target: Int
) : StreamData {
    enum class ChallengeStatus {
        @Json(name = "in_progress")
        InProgress,
        @Json(name = "activated")
        Activated
    }
}
