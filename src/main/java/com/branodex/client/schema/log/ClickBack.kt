/*
 * Back-click log event with two Location values: where it occurred and the target.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickBack(
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: Location
) : StreamData
