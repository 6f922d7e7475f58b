/*
 * Serializable pairing of a Range and a Color, whose serialized key is rgb, not color.
 */
package com.branodex.android.entity.cachedarticle.contentpart.span

import com.branodex.android.entity.cachedarticle.common.Color
import com.branodex.android.entity.cachedarticle.common.Range
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColorSpan(
    val range: Range,
    @SerialName("rgb")
    val color: Color
)
