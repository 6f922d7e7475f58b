/*
 * Describes a click on an article as a JSON log event: location, article_id and placement are
 * required, and every other field is nullable and defaults to null, so callers pass only what
 * their screen knows.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickArticle(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "placement") val placement: Int,
    @Json(name = "column") val column: Int? = null,
    @Json(name = "continuous_play_count") val continuousPlayCount: Int? = null,
    @Json(name = "initial_article_id") val initialArticleId: Long? = null,
    @Json(name = "logic_type") val logicType: String? = null,
    @Json(name = "layout_type") val layoutType: String? = null,
    @Json(name = "auto_start") val autoStart: Boolean? = null,
    @Json(name = "revision_id") val revisionId: Long? = null,
    @Json(name = "is_two_lines") val isTwoLines: Boolean? = null,
    @Json(name = "with_ai_comment") val isWithAIComment: Boolean? = null,
    @Json(name = "block_placement") val blockPlacement: Int? = null,
    @Json(name = "placement_in_block") val placementInBlock: Int? = null,
    @Json(name = "linked_article_id") val linkedArticleId: Long? = null,
    @Json(name = "related_article_id") val relatedArticleId: Long? = null,
    @Json(name = "related_auto_play") val relatedAutoPlay: Boolean? = null,
    @Json(name = "related_recommendation") val relatedRecommendation: Boolean? = null
) : StreamData
