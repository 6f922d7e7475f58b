/*
 * Pairs a Location with a numeric program id and a link string, each written under its snake_case
 * JSON key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAudioLink(
    @Json(name = "location") val location: Location,
    @Json(name = "program_id") val programId: Long,
    @Json(name = "link") val link: String
) : StreamData
