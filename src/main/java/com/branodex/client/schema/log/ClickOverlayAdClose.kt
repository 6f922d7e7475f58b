/*
 * Stream-data record of closing an overlay ad. Only location is required, and bidId and title are
 * vars, so they can change after construction.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickOverlayAdClose(
    @Json(name = "bid_id") var bidId: String?,
    @Json(name = "title") var title: String?,
    @Json(name = "source_location") val sourceLocation: Location?,
    @Json(name = "location") val location: Location,
    @Json(name = "pr_sponsor") val prSponsor: String?
) : StreamData
