/*
 * Search-click log event; the nullable job query and location are var, so equality follows
 * reassignment.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ClickIndeedSearch(
    @Json(name = "job_query") var jobQuery: String?,
    @Json(name = "job_location") var jobLocation: String?
) : StreamData
