/*
 * Records a fortune channel impression as StreamData: the Location plus a registered flag, each
 * serialized under its @Json name.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneChannel(
    @Json(name = "location")
    val location: Location,
    @Json(name = "registered")
    val registered: Boolean
) : StreamData
