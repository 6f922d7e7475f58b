/*
 * Holds consumer credentials and suspending request-token and access-token calls, each returning a
 * String.
 */
package com.branodex.android.domain.repository

interface TwitterRepository {
    val consumerKey: String

    val consumerSecret: String

    suspend fun requestToken(authorization: String, callback: String): String

    suspend fun accessToken(oauthToken: String, oauthVerifier: String): String
}
