/*
 * Serializable Range and url pair; neither field has a default value.
 */
package com.branodex.android.entity.cachedarticle.contentpart.span

import com.branodex.android.entity.cachedarticle.common.Range
import kotlinx.serialization.Serializable

@Serializable
data class LinkSpan(
    val range: Range,
    val url: String
)
