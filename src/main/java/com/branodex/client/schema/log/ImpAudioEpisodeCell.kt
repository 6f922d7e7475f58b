/*
 * Records one audio episode cell impression, pairing programId and episodeId with a location, an
 * optional source location and optional section strings.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * placement, programId and episodeId have no defaults even though they come after defaulted
 * parameters, so positional calls must pass every argument up to them.
 */
data class ImpAudioEpisodeCell(
    @Json(name = "location")
    val location: Location,

    @Json(name = "source_location")
    val sourceLocation: Location? = null,

    @Json(name = "section_type")
    val sectionType: String? = null,

    @Json(name = "source_section")
    val sourceSection: String? = null,

    @Json(name = "placement")
    val placement: Int,

    @Json(name = "program_id")
    val programId: Long,

    @Json(name = "episode_id")
    val episodeId: Long
) : StreamData
