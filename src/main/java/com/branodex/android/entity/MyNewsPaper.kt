package com.branodex.android.entity

import kotlinx.serialization.Serializable

/**
 * A page of the daily paper (GET /v2/paper/{page}): the articles the home-screen widget lists.
 */
@Serializable
data class MyNewsPaper(
    val articles: List<Article> = emptyList(),
)
