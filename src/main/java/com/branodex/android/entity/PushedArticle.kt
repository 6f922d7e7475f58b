/*
 * Serializable wrapper holding the articles list of a pushed payload.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class PushedArticle(
    val articles: List<Article>
)
