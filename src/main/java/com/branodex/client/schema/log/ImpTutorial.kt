package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * チュートリアル画面のインプレッション
 */
data class ImpTutorial(
    @Json(name = "location")
    val location: Location
) : StreamData
