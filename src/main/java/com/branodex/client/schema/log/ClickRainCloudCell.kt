/*
 * Event record holding only a location, which Moshi writes under the "location" key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickRainCloudCell(
    @Json(name = "location")
    val location: Location
) : StreamData
