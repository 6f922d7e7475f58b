/*
 * Serializable profile pairing a required birthday with a gender string.
 */
package com.branodex.android.entity

import com.branodex.android.entity.serializer.DateSerializerYMd
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Birthday goes through DateSerializerYMd, and a missing gender field decodes as "male".
 */
@Serializable
data class Profile(
    @Serializable(with = DateSerializerYMd::class)
    val birthday: Date,
    val gender: String = "male"
)
