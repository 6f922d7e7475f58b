/*
 * Carries one notification toggle, which Moshi writes as is_enabled.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class EnablePopupNotification(
    @Json(name = "is_enabled") val isEnabled: Boolean
) : StreamData
