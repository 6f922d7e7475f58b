/*
 * Fetches one page of announcements and sends the auth token as a Branodex-Auth-Token header
 * rather than as a query parameter.
 */
package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.AnnouncementList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AnnouncementApi {

    @GET("/v2/announcement/list")
    suspend fun getAnnouncements(
        @Header("Branodex-Auth-Token") authToken: String?,
        @Query("page") page: Int
    ): AnnouncementList
}
