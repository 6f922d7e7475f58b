/*
 * Records a demographic setting impression, carrying only the Location it was opened from.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpDemographicSetting(
    @Json(name = "from_location")
    val fromLocation: Location
) : StreamData
