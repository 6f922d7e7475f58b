/*
 * Serializable models for user interests: Response reads the list under "user_interests", and
 * Request sends the selected ids under "interest_ids".
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Interest(
    val id: String,
    val name: String,
    @SerialName("icon_url") val iconUrl: String
) {
    @Serializable
    data class Response(
        @SerialName("user_interests") val interests: List<Interest>
    )

    /**
     * Sends only interest ids, not full Interest objects.
     */
    @Serializable
    data class Request(
        @SerialName("interest_ids") val interestIds: List<String>
    )
}
