/*
 * Log payload for a switch of audio play order, sent as a StreamData.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SwitchAudioPlayOrder(
    @Json(name = "audio_play_order") val audioPlayOrder: AudioPlayOrder
) : StreamData {
    enum class AudioPlayOrder {
        @Json(name = "ascending") Ascending,
        @Json(name = "descending") Descending
    }
}
