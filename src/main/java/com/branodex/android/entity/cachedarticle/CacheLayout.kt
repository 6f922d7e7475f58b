/*
 * Serializable layout settings; a missing hide_top_share_button key decodes to null instead of
 * failing.
 */
package com.branodex.android.entity.cachedarticle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CacheLayout(
    @SerialName("hide_top_share_button")
    val hideTopShareButton: Int? = null
)
