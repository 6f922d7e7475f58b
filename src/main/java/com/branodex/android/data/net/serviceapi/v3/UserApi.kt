/*
 * Manages the signed-in user's account and interests through suspend calls that share the
 * Authorization header.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.Interest
import com.branodex.android.entity.UserAccount
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface UserApi {

    @GET("/v3/user")
    suspend fun getUser(
        @Header("Authorization") authorizationHeader: String
    ): UserAccount

    /**
     * deleteUser and putInterests return Unit, so a call succeeded when it returns without
     * throwing.
     */
    @DELETE("/v3/user")
    suspend fun deleteUser(
        @Header("Authorization") authorizationHeader: String
    )

    /**
     * Interests are read from /v3/user_interests but written to /v3/user/interest, with separate
     * Response and Request types for each direction.
     */
    @GET("/v3/user_interests")
    suspend fun getInterests(
        @Header("Authorization") authorizationHeader: String
    ): Interest.Response

    @PUT("/v3/user/interest")
    suspend fun putInterests(
        @Header("Authorization") authorizationHeader: String,
        @Body interest: Interest.Request
    )
}
