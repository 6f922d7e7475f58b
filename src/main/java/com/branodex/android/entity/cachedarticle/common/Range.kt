package com.branodex.android.entity.cachedarticle.common

import kotlinx.serialization.Serializable

/**
 * Character positions in a part's text; both ends are inclusive, so {"start": 0, "end": 4} covers
 * the first five characters.
 */
@Serializable
data class Range(
    val start: Int,
    val end: Int
)
