/*
 * Records a birthday registration impression as StreamData, carrying only the registered flag.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneBirthdayRegistration(
    @Json(name = "registered")
    val registered: Boolean
) : StreamData
