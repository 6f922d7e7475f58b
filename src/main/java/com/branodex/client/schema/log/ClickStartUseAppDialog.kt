/*
 * StreamData record whose only field, written under the key target, is one of four enum values.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickStartUseAppDialog(
    @Json(name = "target") val targetPattern: TargetPattern
) : StreamData {
    enum class TargetPattern {
        @Json(name = "terms_button") Terms,
        @Json(name = "privacy_button") Privacy,
        @Json(name = "use_for_first_time") First,
        @Json(name = "used_before") Before
    }
}
