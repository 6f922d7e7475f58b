package com.branodex.android.data.net.serviceapi.v2

import com.branodex.android.entity.ChannelDetail
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rx.Observable

interface ChannelApi {

  /**
   * Fetches one channel's detail by numeric id, authenticated with the Branodex-Auth-Token header.
   */
  @GET("/v2/channel/{channel_id}/detail")
  fun loadDetail(
    @Header("Branodex-Auth-Token") authToken: String,
    @Path("channel_id") channelId: Long
  ): Observable<ChannelDetail>

}
