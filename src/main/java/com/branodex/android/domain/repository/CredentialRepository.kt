/*
 * Declares RxJava 1 loads of the auth token, JWT, bearer JWT and user id, plus a way to clear the
 * cached JWT.
 */
package com.branodex.android.domain.repository

import rx.Observable

interface CredentialRepository {
    fun loadAuthToken(): Observable<String>
    fun loadJwtToken(): Observable<String>
    fun loadBearerJwtToken(): Observable<String>
    fun loadUserId(): Observable<String>
    fun clearJwtTokenCache()
}
