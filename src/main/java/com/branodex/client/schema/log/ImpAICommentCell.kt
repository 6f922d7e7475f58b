package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * AIコメントの表示のログ
 */
data class ImpAICommentCell(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "character_id") val characterId: Long,
    @Json(name = "placement") val placement: Int
) : StreamData
