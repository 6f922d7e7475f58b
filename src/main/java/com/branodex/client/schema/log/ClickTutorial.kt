/*
 * A tutorial click event that pairs the screen location with the control that was tapped.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickTutorial(
    @Json(name = "location") val location: Location,
    @Json(name = "target") val target: Target
) : StreamData {
    enum class Target {
        @Json(name = "terms") Terms,
        @Json(name = "privacy_policy") PrivacyPolicy,
        @Json(name = "next") Next,
        @Json(name = "back") Back,
        @Json(name = "skip") Skip,
        @Json(name = "close") Close,
        @Json(name = "later") Later,
    }
}
