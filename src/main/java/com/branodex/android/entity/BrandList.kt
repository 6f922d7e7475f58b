/*
 * Holds a list of brands for kotlinx.serialization, each brand with an id, a name and two URL
 * strings.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandList(
    val brands: List<Brand>
) {

    @Serializable
    data class Brand(
        @SerialName("icon_url")
        val iconUrl: String,
        val id: Long,
        @SerialName("map_url")
        val mapUrl: String,
        val name: String
    )
}
