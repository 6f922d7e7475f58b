/*
 * Wraps one boolean toggle, which Moshi serializes under the is_enabled key.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class EnableLivePlayBackground(
    @Json(name = "is_enabled") val isEnabled: Boolean
) : StreamData
