/*
 * Serializable response shapes for article pages and word lists.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Search {
    /**
     * nextSinceId defaults to null when the JSON omits next_since_id.
     */
    @Serializable
    data class PageResponse(
            val articles: List<Article>,
            @SerialName("next_since_id") val nextSinceId: String? = null
    )

    @Serializable
    data class WordResponse(
            val words: List<String>
    )
}
