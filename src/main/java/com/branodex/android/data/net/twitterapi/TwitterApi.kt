/*
 * Declares the two OAuth token calls: a request token fetched with a callback, then an access
 * token obtained from token and verifier, each returning the body as a String.
 */
package com.branodex.android.data.net.twitterapi

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TwitterApi {
    @POST("/oauth/request_token")
    suspend fun requestToken(
        @Header("Authorization") authorization: String,
        @Query("oauth_callback") callback: String
    ): String

    @POST("/oauth/access_token")
    suspend fun accessToken(
        @Query("oauth_token") oauthToken: String,
        @Query("oauth_verifier") oauthVerifier: String
    ): String
}
