package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * ラジコの再生開始のログ
 * @param stationId stationId
 * @param programName プログラム名
 * @param audioSessionId audioSessionId
 * @param trigger どこのviewからの再生か
 */
data class RadikoStartPlay(
    // stationId
    @Json(name = "station_id")
    val stationId: String,

    // プログラム名
    @Json(name = "program_name")
    val programName: String,

    @Json(name = "audio_session_id")
    val audioSessionId: String? = null,

    // どこのviewからの再生か
    @Json(name = "trigger")
    val trigger: RadikoPlayActionTrigger
) : StreamData
