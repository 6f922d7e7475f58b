/*
 * Log payload for viewing an announcement, identified by its id and its placement at a location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewAnnouncement(
    @Json(name = "location") val location: Location,
    @Json(name = "announcement_id") val announcementId: Int,
    @Json(name = "placement") val placement: Int
) : StreamData
