/*
 * Models a category decoded by kotlinx.serialization from JSON with snake_case keys; description
 * defaults to null when the key is absent.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: Long,
    val name: String,
    @SerialName("icon_url")
    val iconUrl: String,
    val description: String? = null,
    @SerialName("channels_count")
    val channelsCount: Long,
) {
    /**
     * Holds a list of categories as one value.
     */
    data class Response(
        val categories: List<Category>,
    )
}
