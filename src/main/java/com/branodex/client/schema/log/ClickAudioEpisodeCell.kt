/*
 * Logs an episode cell by its Location, placement, and numeric program and episode ids, with
 * optional source and section context.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * sourceLocation, sectionType and sourceSection default to null, so callers may omit them, while
 * the rest are required.
 */
data class ClickAudioEpisodeCell(
    @Json(name = "location") val location: Location,
    @Json(name = "source_location") val sourceLocation: Location? = null,
    @Json(name = "section_type") val sectionType: String? = null,
    @Json(name = "source_section") val sourceSection: String? = null,
    @Json(name = "placement") val placement: Int,
    @Json(name = "program_id") val programId: Long,
    @Json(name = "episode_id") val episodeId: Long
) : StreamData
