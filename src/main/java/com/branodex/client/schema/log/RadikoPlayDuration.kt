package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * ラジコの再生時間のロギングを行う
 * @param stationId stationID
 * @param programName プログラム名
 * @param audioSessionId audioSessionid
 * @param appState 再生時のアプリの状態
 * @param duration 再生時間
 */
data class RadikoPlayDuration(
    @Json(name = "station_id")
    val stationId: String,

    @Json(name = "program_name")
    val programName: String,

    @Json(name = "audio_session_id")
    val audioSessionId: String? = null,

    @Json(name = "app_state")
    val appState: RadikoPlayAppState,

    @Json(name = "duration")
    val duration: Double

): StreamData {
    // Playerによる再生時のアプリの状態
    enum class RadikoPlayAppState {
        // アプリ起動中の再生
        @Json(name = "foreground")
        Foreground,

        // バックグラウンドでの再生
        @Json(name = "background")
        Background
    }
}
