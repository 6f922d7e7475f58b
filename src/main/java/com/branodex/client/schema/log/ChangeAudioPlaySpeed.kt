package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 再生速度の変更
 */
data class ChangeAudioPlaySpeed(
    @Json(name = "audio_session_id") val audioSessionId: String,
    @Json(name = "program_id") val programId: Long,
    @Json(name = "episode_id") val episodeId: Long,
    @Json(name = "changed_position") val changedPosition: Double,
    @Json(name = "before_speed") val beforeSpeed: Double,
    @Json(name = "after_speed") val afterSpeed: Double
) : StreamData
