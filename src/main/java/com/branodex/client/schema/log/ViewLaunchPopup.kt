package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class ViewLaunchPopup(
    @Json(name = "id")
    val id: String,
    @Json(name = "adjust_deferred_deep_link")
    val adjustDeferredDeepLink: String? = null
) : StreamData
