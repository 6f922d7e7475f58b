package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param csv   CSV形式のログ
 */
data class SendAlog(
    @Json(name = "csv") val csv: String
) : StreamData
