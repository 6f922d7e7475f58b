package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * This stream logs when you click a Content Cell
 */
data class ClickContentCell(
        @Json(name = "location") val location: Location,
        @Json(name = "content_cell_id")
        /**
        Content Cell ID
         */
        val contentCellId: String,
        @Json(name = "placement")
        /**
        Indicates the position of the article on the Content Cell
         */
        val placement: Int,
        @Json(name = "type")
        /**
        Type of the Content Cell
         */
        val type: String,
        @Json(name = "layout_type")
        /**
        Layout type of the Content Cell
         */
        val layoutType: String
) : StreamData
