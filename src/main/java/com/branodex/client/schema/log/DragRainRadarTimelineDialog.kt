/*
 * Stream payload whose single field, drag_type, Moshi writes as "expand" or "collapse" using the
 * constants' @Json names.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class DragRainRadarTimelineDialog(
    @Json(name = "drag_type") val dragType: DragType
) : StreamData {

    enum class DragType {
        @Json(name = "expand")
        Expand,
        @Json(name = "collapse")
        Collapse
    }
}
