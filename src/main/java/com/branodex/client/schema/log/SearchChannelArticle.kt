/*
 * Carries a search query with a channel number and two locations as one log payload that Moshi
 * writes as StreamData.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SearchChannelArticle(
    @Json(name = "location") val location: Location,
    @Json(name = "query") val query: String,
    @Json(name = "channel_num") val channelNum: Int,
    @Json(name = "source_location") val sourceLocation: Location
) : StreamData
