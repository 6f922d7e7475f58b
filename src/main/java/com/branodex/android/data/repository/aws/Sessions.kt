/*
 * Models a serializable JSON payload holding one Credentials object with an access key id, secret
 * key, session token and expiration, all kept as strings.
 */
package com.branodex.android.data.repository.aws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Sessions(
    @SerialName("Credentials") var credentials: Credentials
) {
    /**
     * SerialName maps each property to its capitalized JSON key; no property has a default, so
     * decoding fails when any key is missing.
     */
    @Serializable
    data class Credentials(
        @SerialName("AccessKeyId") val accessKeyId: String,
        @SerialName("SecretAccessKey") val secretAccessKey: String,
        @SerialName("SessionToken") val sessionToken: String,
        @SerialName("Expiration") val expiration: String
    )
}
