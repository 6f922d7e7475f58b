/*
 * Log payload for showing the GPS permission dialog, carrying only its location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewGpsPermissionDialog(
    @Json(name = "location") val location: Location
) : StreamData
