/*
 * Retrofit endpoints for article banner ad tracking: click sends a form-encoded POST body, and
 * mediationImpression sends GET query parameters. Each returns an Observable that sends its
 * request only when subscribed.
 */
package com.branodex.android.data.net.adapi;

import com.branodex.android.entity.SuccessResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleBannerAdService {
    /**
     * article_id is a primitive long, so it is always sent. Retrofit leaves any String field
     * passed as null out of the form body.
     */
    @FormUrlEncoded
    @POST("/v1/click")
    Observable<SuccessResponse> click(
        @Field("bid_id") String bid_id,
        @Field("click_id") String click_id,
        @Field("frame_id") String frame_id,
        @Field("media_id") String media_id,
        @Field("article_id") long article_id,
        @Field("tab_frame_id") String tab_frame_id,
        @Field("site_id") String site_id
    );

    /**
     * is_article_ad is a boxed Boolean, so passing null drops it from the query string; otherwise
     * it is sent as "true" or "false".
     */
    @GET("/v1/mediation/impression")
    Observable<SuccessResponse> mediationImpression(
        @Query("imp_id") String imp_id,
        @Query("mediation_id") String mediation_id,
        @Query("frame_id") String frame_id,
        @Query("tab_frame_id") String tab_frame_id,
        @Query("display") String display,
        @Query("area") String area,
        @Query("section") String section,
        @Query("user_id") String user_id,
        @Query("is_article_ad") Boolean is_article_ad,
        @Query("ssp") String ssp
    );
}
