package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The first image of a cached article, looked up by its cache URL to warm the image cache. */
@Serializable
data class FirstImage(
    @SerialName("first_image_url")
    val firstImageUrl: String? = null
)
