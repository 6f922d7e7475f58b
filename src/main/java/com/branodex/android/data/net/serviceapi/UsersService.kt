/*
 * Declares the Retrofit endpoints for account flows under /news/users: finishing a trial, creating
 * an account from a Facebook or Twitter token or from a device identifier, and signing in by
 * provider. Each call posts a form-encoded body and suspends until the reply is parsed into a
 * SignInResponse. The trial-finishing and sign-up-by-provider calls carry an existing auth_token,
 * while the device-identifier and provider sign-in calls do not.
 */
package com.branodex.android.data.net.serviceapi

import com.branodex.android.entity.SignInResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UsersService {

    /**
     * Shares its path with finishTrialWithFacebook, and the two requests differ only in whether
     * twitter[...] or facebook[...] fields are sent.
     */
    @FormUrlEncoded
    @POST("/news/users/finish_trial.json")
    suspend fun finishTrialWithTwitter(
        @Field("auth_token") authToken: String,
        @Field("twitter[token]") twitterToken: String,
        @Field("twitter[secret]") twitterSecretKey: String
    ): SignInResponse

    @FormUrlEncoded
    @POST("/news/users/finish_trial.json")
    suspend fun finishTrialWithFacebook(
        @Field("auth_token") authToken: String,
        @Field("facebook[token]") facebookToken: String
    ): SignInResponse

    /**
     * provider defaults to "facebook", so callers normally omit it. signUpWithTwitter posts to the
     * same create.json path with "twitter" as its default.
     */
    @FormUrlEncoded
    @POST("/news/users/create.json")
    suspend fun signUpWithFacebook(
        @Field("auth_token") authToken: String,
        @Field("facebook[token]") token: String,
        @Field("mail") mail: String,
        @Field("registration_id") conversionUUID: String,
        @Field("provider") provider: String = "facebook"
    ): SignInResponse

    @FormUrlEncoded
    @POST("/news/users/create.json")
    suspend fun signUpWithTwitter(
        @Field("auth_token") authToken: String,
        @Field("twitter[token]") token: String,
        @Field("twitter[secret]") secret: String,
        @Field("registration_id") conversionUUID: String,
        @Field("provider") provider: String = "twitter"
    ): SignInResponse

    @FormUrlEncoded
    @POST("/news/users/create_with_device_identifier.json")
    suspend fun signUpWithDeviceId(
        @Field("device_identifier") deviceId: String,
        @Field("registration_id") conversionUUID: String
    ): SignInResponse

    /**
     * Takes the provider name, token and secret as flat fields rather than the bracketed
     * twitter[...] or facebook[...] fields used by the other calls.
     */
    @FormUrlEncoded
    @POST("/news/users/auth.json")
    suspend fun signInWithSNSProvider(
        @Field("provider") provider: String,
        @Field("token") token: String,
        @Field("secret") secret: String
    ): SignInResponse
}
