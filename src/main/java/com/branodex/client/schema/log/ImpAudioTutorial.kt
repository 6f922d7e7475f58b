/*
 * Records which tutorial page is involved; Moshi writes each Page constant under its lowercase
 * name, so Page1 becomes "page1".
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpAudioTutorial(
    @Json(name = "page") val page: Page
) : StreamData {
    enum class Page {
        @Json(name = "page1") Page1,
        @Json(name = "page2") Page2
    }
}
