/*
 * Stream-data record of a follow or unfollow tap on a program at a location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickProgramFollow constructor(
    @Json(name = "location") val location: Location,
    @Json(name = "status") val status: Status,
    @Json(name = "program_id") val programId: Long
) : StreamData {

    enum class Status {
        @Json(name = "follow")
        Follow,

        @Json(name = "unfollow")
        UnFollow;
    }
}
