/*
 * Log payload whose only content is a Location; it has no cell-specific fields.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpRainCloudCell(
    @Json(name = "location")
    val location: Location
) : StreamData
