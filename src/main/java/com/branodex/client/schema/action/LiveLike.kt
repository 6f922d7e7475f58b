/*
 * Moshi-mapped StreamData payload recording a like on a live article by its article_id.
 */
package com.branodex.client.schema.action

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class LiveLike(
    @Json(name = "article_id") val articleId: Long
) : StreamData
