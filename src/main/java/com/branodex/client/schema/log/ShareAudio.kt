package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 音声の共有
 */
data class ShareAudio(
        @Json(name = "location")
        val location: Location,
        @Json(name = "program_id")
        val programId: Long,
        @Json(name = "episode_id")
        val episodeId: Long,
        @Json(name = "target")
        val target: String
) : StreamData
