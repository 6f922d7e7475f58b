package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * セルの表示時間のログ
 */
data class CellDisplayTime(
    @Json(name = "cell_type") val cellType: String,
    @Json(name = "cell_id") val cellId: String,
    @Json(name = "location") val location: Location,
    @Json(name = "placement") val placement: Int,
    @Json(name = "column") val column: Int? = null,
    @Json(name = "session_length") val sessionLength: Float,
    @Json(name = "logic_type") val logicType: String? = null,
    @Json(name = "layout_type") val layoutType: String? = null
) : StreamData
