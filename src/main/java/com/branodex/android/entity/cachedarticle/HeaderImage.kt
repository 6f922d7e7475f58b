/*
 * Serializable image record: src is required, and a missing height or width becomes null.
 */
package com.branodex.android.entity.cachedarticle

import kotlinx.serialization.Serializable

@Serializable
data class HeaderImage(
    val src: String,
    val height: Int? = null,
    val width: Int? = null
)
