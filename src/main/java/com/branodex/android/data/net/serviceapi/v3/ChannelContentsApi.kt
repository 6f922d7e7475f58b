/*
 * Pages through one channel's contents. The channel id fills the path, and the optional location
 * headers are dropped when null. The next page token is passed back on each later request and is
 * left out of the query when null.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.ContentList
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelContentsApi {

    @GET("/v3/channels/{v3ChannelId}/contents")
    suspend fun getChannelContents(
        @Path("v3ChannelId") v3ChannelId: String,
        @Header("Authorization") authorization: String,
        @Header("X-Latitude") lat: Float?,
        @Header("X-Longitude") lng: Float?,
        @Query("page_token") nextPageToken: String?
    ): ContentList
}
