/*
 * Serializable image content part that extends ContentPart, with a required size and src plus
 * optional frame size, margin, original URL and title.
 */
package com.branodex.android.entity.cachedarticle.contentpart

import com.branodex.android.entity.cachedarticle.common.Dimension
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Height, width and src have no defaults, so decoding fails if they are missing; the other fields
 * become null when absent.
 */
@Serializable
data class ImagePart(
    val height: Int,
    val width: Int,
    @SerialName("frame_height")
    val frameHeight: Int? = null,
    @SerialName("frame_width")
    val frameWidth: Int? = null,
    val margin: Dimension? = null,
    val src: String,
    @SerialName("original_url")
    val originalUrl: String? = null,
    val title: String? = null
) : ContentPart()
