/*
 * Same shape as the exchange group record, except the third field is a String written under the
 * key "to".
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointGridImageCell(
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "to") val to: String
) : StreamData
