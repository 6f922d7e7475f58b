/*
 * Stream payload pairing a type, skip or start, with a page, page1 or page2, each written under
 * its @Json name.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class FinishAudioTutorial(
    @Json(name = "type") val type: Type,
    @Json(name = "page") val page: Page
) : StreamData {

    enum class Type {
        @Json(name = "skip")
        Skip,
        @Json(name = "start")
        Start
    }

    enum class Page {
        @Json(name = "page1")
        Page1,
        @Json(name = "page2")
        Page2
    }
}
