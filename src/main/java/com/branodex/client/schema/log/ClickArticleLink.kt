/*
 * Logs a link click in an article; link_string and link_type are nullable yet have no default
 * value.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickArticleLink(
    @Json(name = "article_id") val articleId: Long,
    @Json(name = "link_url") val linkUrl: String,
    @Json(name = "link_string") val linkString: String?,
    @Json(name = "link_type") val linkType: String?
) : StreamData
