/*
 * Requests a JWT by POST, passing installed_at as a query parameter and the auth token as a
 * header.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.JwtToken
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface AuthApi {

    /**
     * Both arguments are nullable, and Retrofit leaves a null query value or header out of the
     * request.
     */
    @POST("/v2/auth/jwt")
    fun getJwtToken(@Query(
        "installed_at") installedAt: String?,
        @Header("Branodex-Auth-Token") authToken: String?
    ): Observable<JwtToken>
}
