package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * This stream logs when you close Fortune Birthday Registration
 */
data class ClickCloseFortuneBirthdayRegistration(
        @Json(name = "location") val location: Location,
        @Json(name = "registered")
        /**
        Whether the user registered or not
         */
        val registered: Boolean
) : StreamData
