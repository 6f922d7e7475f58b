/*
 * Log payload for a click in the reinstall dialog; its single field is written as "target", naming
 * which button or choice was clicked.
 */
package com.branodex.client.schema.log

import com.squareup.moshi.Json
import com.branodex.client.schema.common.StreamData

data class ClickReInstallDialog(
    @Json(name = "target")
    val targetPattern: TargetPattern
) : StreamData {
    enum class TargetPattern {
        @Json(name = "terms_button")
        Terms,
        @Json(name = "privacy_button")
        Privacy,
        @Json(name = "use_for_first_time")
        First,
        @Json(name = "used_before")
        Before
    }
}
