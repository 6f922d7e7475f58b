/*
 * Describes a sign-in reply decoded with kotlinx.serialization, whose fields sit nested under a
 * top-level response object.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SignInResponse(
    val response: Response
) {
    /**
     * SerialName maps each snake_case JSON key to a renamed property, and decoding fails on a
     * missing key unless the property has a default.
     */
    @Serializable
    class Response(
        @SerialName(value = "user_id")
        val userId: Long,
        @SerialName(value = "auth_token")
        val authToken: String,
        @SerialName(value = "first_paper_date")
        val startDate: String,
        @SerialName(value = "multi_flag")
        val eveningPaperEnabled: Int,
        val ab: Map<String, Boolean>? = null
    )
}
