/*
 * Stream-data record of which button was chosen on a push dialog at a given location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPushDialog constructor(
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: PushDialogTarget
) : StreamData {

    enum class PushDialogTarget {
        @Json(name = "accept")
        Accept,

        @Json(name = "refuse")
        Refuse,

        @Json(name = "close")
        Close
    }
}
