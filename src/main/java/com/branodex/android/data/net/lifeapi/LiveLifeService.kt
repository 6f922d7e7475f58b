/*
 * Retrofit endpoints for reading life status, spending a life and activating an invitation code,
 * each sent with the caller's Authorization header.
 */
package com.branodex.android.data.net.lifeapi

import com.branodex.android.entity.ActivateInvitation
import com.branodex.android.entity.LifeStatus
import com.branodex.android.entity.LifeUsage
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import rx.Observable

interface LiveLifeService {
  @GET("/lives/status")
  fun getLifeStatus(@Header("Authorization") authorization: String): Observable<LifeStatus>

  /**
   * Wrapping the result in Response exposes the HTTP status and error body to the caller, rather
   * than failing the stream on non-success codes.
   */
  @POST("/lives/use")
  fun useLife(
      @Header("Authorization") authorization: String,
      @Body lifeUsage: LifeUsage.Request
  ): Observable<Response<LifeUsage.Response>>

  @POST("/lives/invitation_code")
  fun activateInvitation(
      @Header("Authorization") authorization: String,
      @Body activateInvitation: ActivateInvitation.Request
  ): Observable<Response<ActivateInvitation.Response>>
}
