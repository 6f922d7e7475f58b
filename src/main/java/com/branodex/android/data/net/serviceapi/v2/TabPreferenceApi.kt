/*
 * Posts the user's TabPref as the request body and suspends until the raw ResponseBody arrives.
 * OkHttp requires the caller to consume or close that body.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.data.model.TabPref
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TabPreferenceApi {

    @POST("/v2/tabpref")
    suspend fun postTabPreferences(
        @Header("Branodex-Auth-Token") authToken: String?,
        @Body tabPref: TabPref?
    ) : ResponseBody
}
