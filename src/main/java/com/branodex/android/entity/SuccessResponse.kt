/*
 * Serializable model of a success reply carrying an optional message string.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

/**
 * The null default lets input without a response field still decode.
 */
@Serializable
data class SuccessResponse(val response: Message? = null) {
    @Serializable
    data class Message(val message: String)
}
