/*
 * Records one stopped audio playback as a StreamData log event; Moshi writes each property under
 * the snake_case key in its @Json annotation, so Kotlin renames leave the JSON unchanged.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class StopAudio(
    @Json(name = "program_id")
    val programId: Long,

    @Json(name = "episode_id")
    val episodeId: Long,

    @Json(name = "audio_session_id")
    val audioSessionId: String,

    @Json(name = "trigger")
    val trigger: StopAudioActionTrigger,

    @Json(name = "start_position")
    val startPosition: Double,

    @Json(name = "stop_position")
    val stopPosition: Double,

    @Json(name = "duration")
    val duration: Double,
) : StreamData
