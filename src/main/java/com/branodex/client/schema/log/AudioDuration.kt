/*
 * Describes a log record of how long one episode's audio played, in which session and with the app
 * in which state, serialized by Moshi as StreamData.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 再生した時間
 */
data class AudioDuration(
    @Json(name = "program_id") val programId: Long,
    @Json(name = "episode_id") val episodeId: Long,
    @Json(name = "audio_session_id") val audioSessionId: String,
    @Json(name = "duration") val duration: Double,
    @Json(name = "app_state") val appState: AudioDurationAppState
) : StreamData {
    /**
     * Moshi writes each constant as its lowercase Json name, foreground or background.
     */
    enum class AudioDurationAppState {
        @Json(name = "foreground") Foreground,
        @Json(name = "background") Background
    }
}
