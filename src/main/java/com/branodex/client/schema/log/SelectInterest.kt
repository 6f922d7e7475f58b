/*
 * A log payload whose interest IDs Moshi writes as an interest_ids string list.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SelectInterest(
    @Json(name = "interest_ids") val interestIds: List<String>
) : StreamData
