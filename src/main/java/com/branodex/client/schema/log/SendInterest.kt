/*
 * A log payload with one Boolean that Moshi writes under the is_successful key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SendInterest(
    @Json(name = "is_successful") val isSuccessful: Boolean
) : StreamData
