/*
 * Serializable region record pairing a Long id with a name, using property names as keys.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class Region(
    val id: Long,
    val name: String
)
