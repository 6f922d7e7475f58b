/*
 * Records a fortune "more" impression as StreamData; target reuses the ClickFortune.Target type,
 * so this impression and the click event take the same target values.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ImpFortuneMore(
    @Json(name = "location")
    val location: Location,
    @Json(name = "target")
    val target: ClickFortune.Target,
    @Json(name = "registered")
    val registered: Boolean
) : StreamData
