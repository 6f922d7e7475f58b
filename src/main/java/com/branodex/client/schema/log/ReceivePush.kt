/*
 * Moshi log payload recording a received push's payload string and integer importance.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ReceivePush(
    @Json(name = "push_payload")
    val pushPayload: String,
    @Json(name = "importance")
    val importance: Int
) : StreamData
