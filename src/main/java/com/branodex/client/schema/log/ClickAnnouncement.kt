/*
 * Logs a tap on an announcement, with its id, its placement and the screen location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAnnouncement(
    @Json(name = "location") val location: Location,
    @Json(name = "announcement_id") val announcementId: Int,
    @Json(name = "placement") val placement: Int
) : StreamData
