/*
 * Holds the payload of an audio playback start event, mapping each property to a snake_case JSON
 * key through Moshi's @Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * playSpeed has no default but comes after the defaulted fields, so a caller who skips any of
 * those must pass it by name.
 */
data class StartAudio(
    @Json(name = "program_id")
    val programId: Long,
    @Json(name = "episode_id")
    val episodeId: Long,
    @Json(name = "audio_session_id")
    val audioSessionId: String,
    @Json(name = "trigger")
    val trigger: StartAudioActionTrigger,
    @Json(name = "location")
    val location: Location? = null,
    @Json(name = "source_location")
    val sourceLocation: Location? = null,
    @Json(name = "section_type")
    val sectionType: String? = null,
    @Json(name = "source_section")
    val sourceSection: String? = null,
    @Json(name = "play_speed")
    val playSpeed: Double
) : StreamData
