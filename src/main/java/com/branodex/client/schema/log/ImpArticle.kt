/*
 * Describes one article impression entry as StreamData, mapped by Moshi under the snake_case keys
 * given in each @Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Only location, articleId and placement are required; every other field defaults to null.
 * isWithAIComment is written under with_ai_comment, not is_with_ai_comment.
 */
data class ImpArticle(
    @Json(name = "location")
    val location: Location,
    @Json(name = "article_id")
    val articleId: Long,
    @Json(name = "placement")
    val placement: Int,
    @Json(name = "column")
    val column: Int? = null,
    @Json(name = "logic_type")
    val logicType: String? = null,
    @Json(name = "layout_type")
    val layoutType: String? = null,
    @Json(name = "auto_start")
    val autoStart: Boolean? = null,
    @Json(name = "revision_id")
    val revisionId: Long? = null,
    @Json(name = "is_two_lines")
    val isTwoLines: Boolean? = null,
    @Json(name = "with_ai_comment")
    val isWithAIComment: Boolean? = null
) : StreamData
