/*
 * Logs feedback given on one article at a location, as one of five feedback types with an optional
 * free-text user message.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickArticleFeedback(
    @Json(name = "location") val location: Location,
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "type") val type: Type,
    @Json(name = "user_message") val userMessage: String? = null,
) : StreamData {
    enum class Type {
        @Json(name = "like") Like,
        @Json(name = "unlike") Unlike,
        @Json(name = "decrease_media_articles") DecreaseMediaArticles,
        @Json(name = "decrease_similar_articles") DecreaseSimilarArticles,
        @Json(name = "other") Other,
    }
}
