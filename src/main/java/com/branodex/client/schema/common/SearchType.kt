/*
 * How a search began: search button, suggestion or history, in JSON form.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class SearchType {
    @Json(name = "search_button")
    SearchButton,
    @Json(name = "suggest")
    Suggest,
    @Json(name = "history")
    History,
}
