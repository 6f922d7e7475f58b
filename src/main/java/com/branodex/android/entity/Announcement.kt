/*
 * Holds one announcement decoded by kotlinx.serialization from JSON with snake_case keys, and
 * parses the start_at date into publishedAt through DateISO8601Serializer.
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.DateISO8601Serializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, only id, message and start_at must be present, and every other property falls
 * back to its default, such as minImpression 0 and isPermanent false.
 */
@Serializable
class Announcement(
    @SerialName("category_id")
    var categoryId: Long? = null,
    @SerialName("icon_label")
    var iconLabel: String? = null,
    @SerialName("min_impression")
    var minImpression: Int = 0,
    val id: Int,
    var message: String,
    var url: String? = null,
    @SerialName("detail_page_url")
    val detailUrl: String? = null,
    @SerialName("start_at")
    @Serializable(with = DateISO8601Serializer::class)
    val publishedAt: Date,
    @SerialName("is_permanent")
    val isPermanent: Boolean = false
) {

    companion object {

        const val ICON_NEW = "new"
        const val ICON_CAUTION = "caution"
        const val ICON_LIVE = "live"
    }
}
