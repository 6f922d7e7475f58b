/*
 * Holds one brand's details decoded from JSON, with snake_case keys mapped to camelCase
 * properties.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key present.
 */
@Serializable
data class BrandDetail(
    val coupons: List<ContentList.Content.Coupon>,
    @SerialName("icon_url")
    val iconUrl: String,
    val id: Long,
    @SerialName("map_url")
    val mapUrl: String,
    val name: String
)
