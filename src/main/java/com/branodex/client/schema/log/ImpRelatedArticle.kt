/*
 * Log payload for a related article, with page and tab Locations, a Long article id and a link
 * type.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Both placement fields are nullable and default to null when not passed.
 */
data class ImpRelatedArticle(
    @Json(name = "location")
    val location: Location,
    @Json(name = "tab_location")
    val tabLocation: Location,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "link_type")
    val linkType: String,
    @Json(name = "block_placement")
    val blockPlacement: Int? = null,
    @Json(name = "placement_in_block")
    val placementInBlock: Int? = null
) : StreamData
