/*
 * Identifies one episode within one program at a Location, using two numeric ids that are both
 * required.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAudioShare(
    @Json(name = "location") val location: Location,
    @Json(name = "program_id") val programId: Long,
    @Json(name = "episode_id") val episodeId: Long
) : StreamData
