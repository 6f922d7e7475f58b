/*
 * Same shape as the channel cell without a location: a tab type, an optional id and a placement.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.TabType
import com.squareup.moshi.Json

data class ImpChannelShortcut(
    @Json(name = "type") var type: TabType,
    @Json(name = "id") var id: Long? = null,
    @Json(name = "placement") val placement: Int
) : StreamData
