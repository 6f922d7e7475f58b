/*
 * Says whether an article shows only its opening text or the full text.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class ArticleDisplayStatus {
    @Json(name = "limit_beginning_text")
    LimitBeginningText,

    @Json(name = "full_text")
    FullText,
}
