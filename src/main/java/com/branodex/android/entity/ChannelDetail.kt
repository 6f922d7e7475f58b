/*
 * Pairs a channel's Info with its articles; Gson maps icon_url and follower_count by
 * SerializedName, and description may be null.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class ChannelDetail(
    val info: Info,
    val articles: List<Article>
) {
    data class Info(
        val id: String,
        val name: String,
        @SerializedName("icon_url")
        val iconUrl: String,
        val description: String?,
        @SerializedName("follower_count")
        val followerCount: Long,
    )

}
