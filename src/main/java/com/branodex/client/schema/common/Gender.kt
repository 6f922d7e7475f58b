package com.branodex.client.schema.common

import com.squareup.moshi.Json

/**
 * @param male 男性
 * @param female 女性
 * @param other その他の性別
 */
enum class Gender {
    /**
     * Wire values are lowercase; unlisted gender strings fail to parse.
     */
    @Json(name = "male")
    Male,
    @Json(name = "female")
    Female,
    @Json(name = "other")
    Other
}
