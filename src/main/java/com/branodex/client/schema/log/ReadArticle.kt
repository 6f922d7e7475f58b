/*
 * Stream log payload for an article read, mapped to snake_case JSON keys by Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * location, articleId, placement and sessionLength must be given; the other four default to null
 * when omitted.
 */
data class ReadArticle(
    @Json(name = "location")
    val location: Location,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "placement")
    val placement: Int,
    @Json(name = "column")
    val column: Int? = null,
    @Json(name = "scroll_length")
    val scrollLength: Float? = null,
    @Json(name = "article_length")
    val articleLength: Float? = null,
    @Json(name = "session_length")
    val sessionLength: Float,
    @Json(name = "logic_type")
    val logicType: String? = null,
) : StreamData
