/*
 * Retrofit endpoint reporting a conversion as a form-encoded POST.
 */
package com.branodex.android.data.net.adapi;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ConversionService {
    /**
     * Response<Void> discards the body but exposes the status code, so a non-2xx reply arrives as
     * a value rather than an error.
     */
    @FormUrlEncoded
    @POST("/conversion")
    Observable<Response<Void>> converge(
        @Field("provider") Provider provider,
        @Field("did") String did,
        @Field("media") String media
    );

    enum Provider {
        PRE_INSTALL("preinstall"),
        ;

        private final String value;

        Provider(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
