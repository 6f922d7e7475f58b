/*
 * Log payload holding the registered sign name, serialized under the JSON key sign_name.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneZodiacSignRegistrationComplete(
    @Json(name = "sign_name")
    val signName: String
) : StreamData
