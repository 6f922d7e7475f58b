/*
 * Wraps only the optional adjust_deferred_deep_link value as StreamData, defaulting to null when
 * not given.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class LaunchWithoutDeferredDeepLink(
    @Json(name = "adjust_deferred_deep_link") val adjustDeferredDeepLink: String? = null
) : StreamData
