/*
 * Retrofit interface that fetches one numbered page of the paper. listWidget makes the same
 * request as a Call and adds a header marking the request as coming from the widget.
 */
package com.branodex.android.data.net.serviceapi;

import com.branodex.android.entity.MyNewsPaper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyNewsService {

    @GET("/v2/paper/{page}") Observable<MyNewsPaper> listObs(@Path("page") int page,
        @Query("auth_token") String authToken);

    @Headers("from: widget") @GET("/v2/paper/{page}") Call<MyNewsPaper> listWidget(
        @Path("page") int page, @Query("auth_token") String authToken);
}
