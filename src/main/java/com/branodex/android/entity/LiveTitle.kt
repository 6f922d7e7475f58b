/*
 * Gson model of a live title with its icon URL, and a reply wrapping an optional selected title.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class LiveTitle(
    val name: String,
    @SerializedName("icon_url") val iconUrl: String
) {
    data class SelectedTitleResponse(
        @SerializedName("selected_title") val selectedTitle: LiveTitle?
    )
}
