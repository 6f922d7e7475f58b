/*
 * Wraps channel browsing and following as Observable calls. Detail, search and category listing
 * read pages of channels, while the two PUT calls change the user's followed channels. Both write
 * calls decode their response into TabPreferences, so callers receive the resulting tab
 * preferences directly.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.UpdateChannels
import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit sends each request only when the returned Observable is subscribed. A null page token
 * or keyword drops its query parameter.
 */
interface ChannelNavigationApi {
    // Get channel page data, of specific channel
    @GET("/v3/channels/{v3ChannelId}")
    fun getChannelDetail(
        @Header("Authorization") auth: String,
        @Path("v3ChannelId") channelId: String,
        @Query("contents_page_token") nextPageToken: String?
    ): Observable<ChannelNavigation.Channel>

    // Follow a specific channel for the current user
    @PUT("/v3/user/followed_channels/{v3ChannelId}")
    fun follow(
        @Header("Authorization") auth: String,
        @Path("v3ChannelId") channelId: String
    ): Observable<TabPreferences>

    // Update current user's followed channel list
    @PUT("/v3/user/followed_channels")
    fun updateChannels(
        @Header("Authorization") auth: String,
        @Body updateChannels: UpdateChannels
    ): Observable<TabPreferences>

    // Search channels using specific keywords
    @GET("/v3/channels/search")
    fun search(
        @Header("Authorization") auth: String,
        @Query("query") keyword: String?,
        @Query("page_token") nextPageToken: String?
    ): Observable<ChannelPage>

    // Get specific category's channel list
    @GET("/v3/channels/categories/{categoryId}")
    fun getCategoryChannels(
        @Header("Authorization") auth: String,
        @Path("categoryId") categoryId: Long,
        @Query("page_token") nextPageToken: String?
    ): Observable<ChannelPage>

    /**
     * Wrapper decoded from the follow and updateChannels responses. The property name tabpref must
     * match the serialized key, because no annotation renames it.
     */
    @Serializable
    data class TabPreferences(
        val tabpref: List<TabPreference>
    )
}
