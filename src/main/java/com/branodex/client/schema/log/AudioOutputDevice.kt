/*
 * Describes a log record of the audio output port, with the device name (which may be null),
 * volume and mute state, serialized by Moshi as StreamData.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 音声がどこから再生されているかについてのログ
 */
data class AudioOutputDevice(
    @Json(name = "port") val port: Port,
    @Json(name = "name") val name: String?,
    @Json(name = "volume") val volume: Float,
    @Json(name = "is_mute") val isMute: Boolean
) : StreamData {
    /**
     * Moshi writes each constant as its Json name, such as built_in_speaker.
     */
    enum class Port {
        @Json(name = "built_in_speaker") BuiltInSpeaker,
        @Json(name = "line_out") LineOut,
        @Json(name = "bluetooth") Bluetooth,
        @Json(name = "others") Others
    }
}
