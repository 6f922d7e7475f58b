/*
 * Moshi log payload for an article search, recording where it happened, the search type and the
 * searched word.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.SearchType
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SearchArticle(
    @Json(name = "location")
    val location: Location,
    @Json(name = "type")
    val type: SearchType,
    @Json(name = "word")
    val word: String
) : StreamData
