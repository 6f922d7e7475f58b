/*
 * Signs up by device id or a Twitter or Facebook token, or logs in with either; each suspending
 * call returns a SignInResponse, and isTrial reports trial state.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.SignInResponse

interface LoginRepository {
    suspend fun signUpWithDeviceId(deviceId: String, conversionUUID: String): SignInResponse

    suspend fun signUpWithTwitter(token: String, secret: String): SignInResponse

    suspend fun signUpWithFacebook(token: String): SignInResponse

    suspend fun loginWithTwitter(token: String, secret: String): SignInResponse

    suspend fun loginWithFacebook(token: String): SignInResponse

    fun isTrial(): Boolean
}
