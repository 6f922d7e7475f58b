package com.branodex.android.entity

import kotlinx.serialization.Serializable

/** The plain reply of the logs and clip endpoints, e.g. {"message": "ok"}. */
@Serializable
data class Message(
    val message: String? = null
)
