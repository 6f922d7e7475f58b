/*
 * Retrofit bid endpoints: impression and click tracking are form-encoded POSTs returning Message,
 * and interstitial ads are fetched by GET. The leading '/' makes Retrofit resolve each path from
 * the host root.
 */
package com.branodex.android.data.net.adapi;

import com.branodex.android.entity.InterstitialAdvertisementResponse;
import com.branodex.android.entity.Message;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface BidApi {

    /**
     * placement is a boxed Integer, and passing null omits it from the body.
     */
    @FormUrlEncoded
    @POST("/impression")
    Observable<Message> postImpression(
        @Field("bid_id") String bid_id,
        @Field("imp_id") String imp_id,
        @Field("placement") Integer placement
    );

    @FormUrlEncoded
    @POST("/click")
    Observable<Message> postClick(
        @Field("bid_id") String bid_id,
        @Field("imp_id") String imp_id,
        @Field("click_id") String click_id
    );

    /**
     * placement and optout are primitives, so both are always sent; optout goes out as "true" or
     * "false".
     */
    @GET("/interstitial/bid")
    Observable<InterstitialAdvertisementResponse> getInterstitialAdvertisements(
        @Query("user_id") String user_id,
        @Query("placement") int placement,
        @Query("join_date") String join_date,
        @Query("adid") String adid,
        @Query("optout") boolean optout
    );
}
