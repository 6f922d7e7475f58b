package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.data.net.serviceapi.v2.AuthApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.JwtToken
import com.branodex.android.extension.rfc3339Format
import com.branodex.android.util.PrefUtil
import javax.inject.Inject
import rx.Observable

class CredentialDataRepository @Inject constructor(
        private val context: Context,
        private val userDataRepository: UserDataRepository,
        private val authApi: AuthApi
) : CredentialRepository {

    /**
     * Shared by loadBearerJwtToken and loadJwtToken, so both read one token request until the
     * cache is cleared.
     */
    private var cachedJwtTokenObservable: Observable<JwtToken>? = null

    private fun jwtTokenObservable(): Observable<JwtToken> {
        // Later callers get the same observable and do not start a second request.
        cachedJwtTokenObservable?.let { return it }

        val authTokenObservable = userDataRepository.getAuthTokenObservable()
        val localCache = authTokenObservable.flatMap { authToken ->
            authApi.getJwtToken(
                    userDataRepository.getInstalledAt()?.rfc3339Format(),
                    authToken
            )
        }.cache()
        // a failed request is not kept, so the next call fetches the token again
        return localCache.doOnError { cachedJwtTokenObservable = null }.also {
            cachedJwtTokenObservable = it
        }
    }

    override fun clearJwtTokenCache() {
        // The next load builds a new observable and fetches a fresh token.
        cachedJwtTokenObservable = null
    }

    /** Emits null while no token is stored, as the stored value is passed on unchecked. */
    @Suppress("UNCHECKED_CAST")
    override fun loadAuthToken(): Observable<String> = Observable.fromCallable {
        PrefUtil.getString(context, "auth_token", null)
    } as Observable<String>

    override fun loadBearerJwtToken(): Observable<String> = jwtTokenObservable().map {
        it.bearerToken
    }

    override fun loadJwtToken(): Observable<String> = jwtTokenObservable().map {
        it.token
    }

    /** Emits null while no user id is stored, as the stored value is passed on unchecked. */
    @Suppress("UNCHECKED_CAST")
    override fun loadUserId(): Observable<String> = Observable.fromCallable {
        PrefUtil.getString(context, "id", null)
    } as Observable<String>
}
