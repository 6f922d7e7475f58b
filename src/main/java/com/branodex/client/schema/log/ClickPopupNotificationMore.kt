/*
 * Carries only a location, so Moshi emits a single location key for this record.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPopupNotificationMore(
    @Json(name = "location") val location: Location
) : StreamData
