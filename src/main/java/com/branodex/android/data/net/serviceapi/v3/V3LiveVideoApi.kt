package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.LiveVideoCell
import retrofit2.http.GET
import retrofit2.http.Header
import rx.Observable

interface V3LiveVideoApi {
  /**
   * Live video cells, authenticated with the Authorization header rather than Branodex-Auth-Token.
   */
  @GET("/v3/live_video_cells")
  fun getLiveVideoCells(
    @Header("Authorization") authorization: String
  ): Observable<LiveVideoCell.Response>
}
