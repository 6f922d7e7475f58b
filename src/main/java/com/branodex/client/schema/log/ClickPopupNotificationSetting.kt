/*
 * Like the popup more record, it holds just a location under the location key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPopupNotificationSetting(
    @Json(name = "location") val location: Location
) : StreamData
