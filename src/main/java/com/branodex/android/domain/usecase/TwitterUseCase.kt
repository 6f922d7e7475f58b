/*
 * Defines the two-step Twitter sign-in: build the sign-in URL, then log in.
 */
package com.branodex.android.domain.usecase

interface TwitterUseCase {
    suspend fun createSignInUrl(): String
    suspend fun loginWithAccessToken(oauthToken: String, oauthVerifier: String)
}
