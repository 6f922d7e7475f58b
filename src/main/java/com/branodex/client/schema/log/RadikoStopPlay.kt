/*
 * Records the end of radiko playback as a StreamData event with station, program, optional audio
 * session id, trigger and duration.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * audioSessionId defaults to null and may be omitted, but every other field must be supplied.
 */
data class RadikoStopPlay(
    @Json(name = "station_id")
    val stationId: String,

    @Json(name = "program_name")
    val programName: String,

    @Json(name = "audio_session_id")
    val audioSessionId: String? = null,

    @Json(name = "trigger")
    val trigger: RadikoPlayActionTrigger,

    @Json(name = "duration")
    val duration: Double
) : StreamData
