/*
 * Adds a favorite by PUT or removes it by DELETE on the same path, built from the content type and
 * the content id. The raw Response is kept, so callers see the status without parsing a body.
 */
package com.branodex.android.data.net.serviceapi.v3

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface FavoriteApi {

    /**
     * With a Response wrapper, a non-2xx status is emitted as a value; only transport failures
     * reach onError.
     */
    @PUT("/v3/user/favorites/{contentType}/{contentId}")
    fun putFavorite(
        @Header("Authorization") accessToken: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Observable<Response<ResponseBody>>

    @DELETE("/v3/user/favorites/{contentType}/{contentId}")
    fun removeFavorite(
        @Header("Authorization") accessToken: String,
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Observable<Response<ResponseBody>>
}
