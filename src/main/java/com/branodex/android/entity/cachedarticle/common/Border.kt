/*
 * Serializable border for one edge: which side it sits on, a color taken from the "rgb" key, and
 * its width.
 */
package com.branodex.android.entity.cachedarticle.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Border(
        val position: Position,
        @SerialName("rgb") val color: Color,
        val width: Float
) {
    /**
     * Sides are stored as lowercase names such as "top".
     */
    @Serializable
    enum class Position {
        @SerialName("top")
        TOP,
        @SerialName("right")
        RIGHT,
        @SerialName("bottom")
        BOTTOM,
        @SerialName("left")
        LEFT
    }
}
