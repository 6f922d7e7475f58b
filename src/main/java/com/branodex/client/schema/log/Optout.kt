/*
 * Carries one required optout flag as StreamData under the JSON key "optout".
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class Optout(
    @Json(name = "optout") val optout: Boolean
) : StreamData
