/*
 * Pairs a location with a Boolean that Moshi writes under is_close_button, as a StreamData record.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPopupNotificationClose(
    @Json(name = "location") val location: Location,
    @Json(name = "is_close_button") val isCloseButton: Boolean
) : StreamData
