/*
 * Log record pairing an imei string with an enumerated media value.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class InstallPreInApp(
    @Json(name = "imei") val imei: String,
    @Json(name = "media") val media: PreInMedia
) : StreamData {
    enum class PreInMedia {
        /**
         * Moshi reads and writes this constant by the lowercase annotation name, not the Kotlin
         * constant name.
         */
        @Json(name = "rakuten")
        Rakuten
    }
}
