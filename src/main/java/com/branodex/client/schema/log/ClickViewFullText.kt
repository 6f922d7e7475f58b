/*
 * Log event carrying only the ID of the article whose full-text view was tapped.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickViewFullText(
    @Json(name = "article_id") val articleId: Long // 全文表示を押した記事のID
): StreamData
