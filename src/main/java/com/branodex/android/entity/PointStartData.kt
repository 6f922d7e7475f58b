/*
 * Holds a parsed point-start response as nested data classes, with each property bound by
 * @SerializedName to its snake_case JSON key. A start payload holds challenge progress, exchange
 * groups and two lists of image cells.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

/**
 * The carousel and grid lists share the ImageCell type and differ only by the JSON key they are
 * read from.
 */
data class PointStartData(
        @SerializedName("challenge_progresses") val challengeProgresses: List<ChallengeProgress>,
        @SerializedName("exchange_groups") val exchangeGroups: List<ExchangeGroup>,
        @SerializedName("carousel_image_cells") val carouselImageCells: List<ImageCell>,
        @SerializedName("grid_image_cells") val gridImageCells: List<ImageCell>

) {
    /**
     * Pairs a carousel list and a grid list of ImageCell in one value.
     */
    data class ImageCells(val carousel: List<ImageCell>, val grid: List<ImageCell>)
    data class ExchangeGroup(
            @SerializedName("detail_url") val detailUrl: String,
            @SerializedName("exchanges") val exchanges: List<Exchange>,
            @SerializedName("id") val id: String,
            @SerializedName("logo_url") val logoUrl: String,
            @SerializedName("name") val name: String
    ) {
        /**
         * The required point count and reward amount are read as whole numbers, and type stays an
         * unparsed string.
         */
        data class Exchange(
                @SerializedName("id") val id: String,
                @SerializedName("logo_url") val logoUrl: String,
                @SerializedName("required_point") val requiredPoint: Int,
                @SerializedName("reward_amount") val rewardAmount: Int,
                @SerializedName("reward_label") val rewardLabel: String,
                @SerializedName("reward_unit") val rewardUnit: String,
                @SerializedName("type") val type: String
        )
    }

    /**
     * Each cell has an image URL and a deeplink URL.
     */
    data class ImageCell(
            @SerializedName("deeplink_url") val deeplinkUrl: String,
            @SerializedName("id") val id: String,
            @SerializedName("image_url") val imageUrl: String
    )
}
