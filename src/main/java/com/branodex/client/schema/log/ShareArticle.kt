/*
 * Log event for sharing an article; target is a plain string rather than an enum, so callers pass
 * one of the companion constants.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * 記事の共有
 */
data class ShareArticle(
        @Json(name = "location")
        val location: Location,
        @Json(name = "article_id")
        val articleId: Long,
        @Json(name = "target")
        val target: String
) : StreamData {

    /**
     * Plain vals, not const, so Java code reads them through Companion getters.
     */
    companion object {
        val TARGET_TWITTER = "twitter"
        val TARGET_FACEOOK = "facebook"
        val TARGET_LINE = "line"
        val TARGET_CLIPBOARD = "clipboard"
        val TARGET_SYSTEM = "system"
    }

}
