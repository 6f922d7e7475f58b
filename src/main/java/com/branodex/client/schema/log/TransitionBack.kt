/*
 * Log payload for a backward transition: the screen location and whether the back button or a
 * swipe caused it.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class TransitionBack(
    @Json(name = "location") val location: Location,
    @Json(name = "transition_type") val transitionType: TransitionType
) : StreamData {
    enum class TransitionType {
        @Json(name = "back_button") BackButton,
        @Json(name = "swipe") Swipe
    }
}
