package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A prefecture of a region in the area settings. */
@Serializable
data class Prefecture(
    val id: Long,
    val name: String,
    @SerialName("region_id")
    val regionId: Long
)
