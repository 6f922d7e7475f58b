/*
 * Holds a token and rebuilds its "Bearer "-prefixed form on every access.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class JwtToken(
    val token: String
) {
    val bearerToken: String
        get() = "Bearer $token"
}
