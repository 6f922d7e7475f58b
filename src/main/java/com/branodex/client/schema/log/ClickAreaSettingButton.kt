/*
 * Carries only the screen location of an area setting button click, serialized under key location.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAreaSettingButton (
    @Json(name = "location") val location: Location,
) : StreamData
