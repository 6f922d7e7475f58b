/*
 * Records which button was pressed in an app review dialog, written by Moshi under key
 * button_type.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickAppReviewDialog (
    @Json(name = "button_type") val buttonType: ButtonType,
) : StreamData {
    enum class ButtonType {
        @Json(name = "review") Review,
        @Json(name = "never") Never
    }
}
