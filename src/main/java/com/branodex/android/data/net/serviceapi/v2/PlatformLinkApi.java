/*
 * Declares a Retrofit endpoint that sends a GET to /v2/platform/links with the token in the
 * Branodex-Auth-Token header and emits the decoded PlatformLink list through an RxJava Observable.
 */
package com.branodex.android.data.net.serviceapi.v2;

import com.branodex.android.entity.PlatformLink;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface PlatformLinkApi {

    @GET("/v2/platform/links")
    Observable<List<PlatformLink>> getPlatformLinks(@Header("Branodex-Auth-Token") String token);
}
