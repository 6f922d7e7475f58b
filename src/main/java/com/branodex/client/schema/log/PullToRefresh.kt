package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * プルトゥリフレッシュ時のログ
 * @param location 実行された画面の種類(e.g. top, categoryなど)
 */
data class PullToRefresh(
    @Json(name = "location")
    val location: Location
) : StreamData
