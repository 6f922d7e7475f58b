/*
 * Records a completed birthday registration as StreamData, sending signName under the sign_name
 * key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneBirthdayRegistrationComplete(
    @Json(name = "sign_name")
    val signName: String
) : StreamData
