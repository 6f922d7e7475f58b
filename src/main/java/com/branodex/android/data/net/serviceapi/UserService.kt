/*
 * Declares the Retrofit call that sends a user's gender and age to the server with a PUT,
 * authenticated by a token header.
 */
package com.branodex.android.data.net.serviceapi

import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface UserService {

    @PUT("/v2/user")
    suspend fun putDemographic(
        @Header("Branodex-Auth-Token") authToken: String,
        @Body demographic: DemographicDeferred,
    ): SuccessResponse

    /**
     * Both fields are nullable, so either one can be sent without a value.
     */
    @Serializable
    data class DemographicDeferred(
        val gender: Gender?,
        val age: Int?,
    )
}
