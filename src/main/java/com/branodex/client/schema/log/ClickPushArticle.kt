/*
 * Stream-data record of an article opened from a push, where the push id may be null.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPushArticle constructor(
    @Json(name = "push_id") val pushId: String?,
    @Json(name = "article_id") val articleId: Long
) : StreamData
