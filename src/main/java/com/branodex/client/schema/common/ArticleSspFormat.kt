/*
 * Article ad formats, written in JSON as large, big_banner or banner.
 */
package com.branodex.client.schema.common

import com.squareup.moshi.Json

enum class ArticleSspFormat {
    @Json(name = "large")
    Large,

    @Json(name = "big_banner")
    BigBanner,

    @Json(name = "banner")
    Banner,
}
