/*
 * Gson-mapped category page: an Info header with id, name, icon URL and an optional description,
 * plus its Article list.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class CategoryDetail(
    val info: Info,
    val articles: List<Article>
) {
    data class Info(
        val id: String,
        val name: String,
        @SerializedName("icon_url")
        val iconUrl: String,
        val description: String?
    )
}
