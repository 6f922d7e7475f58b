/*
 * Enumerates causes for stopped audio; Moshi serializes each constant as its @Json snake_case
 * string, not the Kotlin constant name.
 */
package com.branodex.client.schema.log

import com.squareup.moshi.Json

enum class StopAudioActionTrigger {
    @Json(name = "player")
    Player,

    @Json(name = "control_center")
    ControlCenter,

    @Json(name = "complete")
    Complete,

    @Json(name = "start_other_audio")
    StartOtherAudio,

    @Json(name = "interruption_by_other")
    InterruptionByOther,

    @Json(name = "other")
    Other,
}
