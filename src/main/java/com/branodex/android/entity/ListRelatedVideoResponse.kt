package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The videos listed under a video in the video list, as articles. */
@Serializable
data class ListRelatedVideoResponse(
    @SerialName("related_videos")
    val relatedVideoArticles: List<Article> = emptyList()
)
