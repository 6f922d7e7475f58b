/*
 * Moshi log payload flagging whether the interest list was shown when skipping.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SkipSelectInterest(
    @Json(name = "is_interest_list_shown")
    val isInterestListShown: Boolean
) : StreamData
