/*
 * Log event holding only the screen on which search history was deleted.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class DeleteSearchHistory(
    @Json(name = "location") val location: Location, // どの画面で
    ): StreamData
