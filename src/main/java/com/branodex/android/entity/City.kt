/*
 * Holds one city decoded with kotlinx.serialization; the JSON key prefecture_id fills
 * prefectureId.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(
    val id: Long,
    val code: Int,
    val name: String,
    @SerialName("prefecture_id")
    val prefectureId: Long,
)
