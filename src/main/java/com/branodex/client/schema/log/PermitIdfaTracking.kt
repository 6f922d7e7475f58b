/*
 * Carries an IDFA tracking permission log event as a StreamData payload whose only field is an
 * accept or refuse action.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * IDFAトラッキング許可時にロギングを行う
 */
data class PermitIdfaTracking(
    @Json(name = "action")
    val action: Action
) : StreamData {
    enum class Action {
        @Json(name = "accept")
        Accept,

        @Json(name = "refuse")
        Refuse,
    }
}
