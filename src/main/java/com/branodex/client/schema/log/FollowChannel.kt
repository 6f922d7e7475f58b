package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

/**
 *  フォローしたチャンネル情報
 */
data class FollowChannel(
    @Json(name = "location") val location: Location,
    @Json(name = "source_location") var sourceLocation: Location,
    @Json(name = "placement") var placement: Int? = null,
    @Json(name = "type") var type: TabType,
    @Json(name = "id") val id: Long? = null
) : StreamData
