/*
 * Holds an AI character's comment decoded with kotlinx.serialization, nesting the character and
 * its introduction image, with snake_case JSON keys mapped to Kotlin names through SerialName.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here show_list_page has no default, so decoding fails when the key is absent.
 */
@Serializable
data class AiComment(
    val character: AiCharacter,
    val comment: String,

    @SerialName("show_list_page")
    val isShowListPage: Boolean,
) {
    /**
     * The character's show_list_page becomes false when the key is absent, but stays null if the
     * JSON sends null.
     */
    @Serializable
    data class AiCharacter (
        val id: Long,
        @SerialName("icon_url") val iconUrl: String,
        val introduction: String,
        @SerialName("introduction_image") val introductionImage: IntroductionImage,
        val name: String,
        val position: String,

        @SerialName("show_list_page")
        val isShowListPage: Boolean? = false,
    )

    /**
     * Width, height and url have no defaults, so each must be present to decode.
     */
    @Serializable
    data class IntroductionImage (
        val width: Int,
        val height: Int,
        val url: String,
    )
}
