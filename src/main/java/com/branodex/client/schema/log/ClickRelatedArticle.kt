/*
 * A click on a related article, serialized by Moshi as a stream event with each property under its
 * snake_case JSON key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Only fromArticleId, blockPlacement and placementInBlock accept null; the location pair,
 * articleId and linkType are always required.
 */
data class ClickRelatedArticle(
    @Json(name = "location") val location: Location,
    @Json(name = "tab_location") val tabLocation: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "from_article_id") val fromArticleId: Long?,
    @Json(name = "link_type") val linkType: String,
    @Json(name = "block_placement") val blockPlacement: Int?,
    @Json(name = "placement_in_block") val placementInBlock: Int?
) : StreamData
