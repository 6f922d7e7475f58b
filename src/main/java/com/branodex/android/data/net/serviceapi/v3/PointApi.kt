/*
 * Declares Retrofit calls for the point balance, paged transaction history, exchange groups and a
 * point exchange, all authenticated with an Authorization header.
 */
package com.branodex.android.data.net.serviceapi.v3

import com.branodex.android.entity.Balance
import com.branodex.android.entity.PointStartData
import com.branodex.android.entity.TransactionPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * v3 endpoints take an Authorization header instead of Branodex-Auth-Token.
 */
interface PointApi {
  @GET("/v3/points/balance")
  fun getCurrentAmount(@Header("Authorization") authorization: String): Observable<Balance>

  /**
   * A null nextPageToken leaves page_token off the URL.
   */
  @GET("/v3/points/transactions")
  fun getPointTransactions(@Header("Authorization") authorization: String, @Query("page_token") nextPageToken: String?): Observable<TransactionPage>

  @GET("/v3/points/exchange_groups")
  fun getPointExchangeGroups(@Header("Authorization") authorization: String): Observable<PointStartData.ExchangeGroup>

  /**
   * Wrapping Balance in retrofit2.Response lets the caller read the HTTP status and headers. A
   * non-2xx reply reaches onNext instead of onError, and the idempotency_key travels as a query
   * parameter on the PUT.
   */
  @PUT("/v3/points/exchanges/{exchangeId}")
  fun exchangePoint(
    @Header("Authorization") authorization: String,
    @Path("exchangeId") exchangeId: String,
    @Query("idempotency_key") idempotencyKey: String
  ): Observable<Response<Balance>>
}
