/*
 * Holds a Location, program id and placement, where sectionType is nullable but has no default, so
 * it must still be passed explicitly.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAudioProgramCell(
    @Json(name = "location") val location: Location,
    @Json(name = "section_type") val sectionType: String?,
    @Json(name = "placement") val placement: Int,
    @Json(name = "program_id") val programId: Long
) : StreamData
