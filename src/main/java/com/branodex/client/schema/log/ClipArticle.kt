/*
 * Log event recording which article was clipped and on which screen, serialized by Moshi.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClipArticle(
    @Json(name = "location") val location: Location, // どの画面で
    @Json(name = "article_id") val articleId: Long // どの記事を
): StreamData
