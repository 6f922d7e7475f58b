/*
 * Maps a payload whose response object carries an articles list of Article entries.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class MoreArticles(
    val response: Response
) {
    @Serializable
    data class Response(
        val articles: List<Article>
    )
}
