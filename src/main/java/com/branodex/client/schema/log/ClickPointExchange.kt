/*
 * StreamData record of where an exchange-flow button sits and which button it is, both enums
 * written by their @Json names.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickPointExchange(
    @Json(name = "location") val location: ButtonLocationType,
    @Json(name = "type") val type: ButtonType
) : StreamData {

    /**
     * Values are point_exchange_page or agree_dialog in JSON.
     */
    enum class ButtonLocationType {
        @Json(name = "point_exchange_page")
        PointExchangePage,

        @Json(name = "agree_dialog")
        AgreeDialog
    }

    enum class ButtonType {
        @Json(name = "exchange") Exchange,
        @Json(name = "back") Back
    }
}
