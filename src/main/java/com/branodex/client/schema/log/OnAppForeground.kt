/*
 * Foreground record as StreamData holding only an optional idfv, with no @Json annotation.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData

data class OnAppForeground(val idfv: String? = null) : StreamData
