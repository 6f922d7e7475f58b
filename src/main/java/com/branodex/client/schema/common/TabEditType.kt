/*
 * Tab edit kinds; Moshi maps each to the string in its Json annotation.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class TabEditType {
    @Json(name = "category")
    Category,
    @Json(name = "channel")
    Channel,
    @Json(name = "clip")
    Clip,
    @Json(name = "mynews")
    MyNews
}
