/*
 * Records an area setting dialog click as a location plus one of four button types.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAreaSettingDialog (
    @Json(name = "location") val location: Location,
    @Json(name = "button_type") val buttonType: ButtonType,
) : StreamData {
    enum class ButtonType {
        @Json(name = "accept") Accept,
        @Json(name = "refuse") Refuse,
        @Json(name = "background") Background,
        @Json(name = "back") Back
    }
}
