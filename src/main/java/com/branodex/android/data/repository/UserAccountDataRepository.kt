/*
 * Fetches or deletes the signed-in user's account through the remote user API. Each call first
 * loads a bearer JWT from the credential repository and then passes it to the API. Both run on a
 * dispatcher built from the Rx IO scheduler, so the token load and network call stay off the
 * caller's thread.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.UserApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.UserAccountRepository
import com.branodex.android.entity.UserAccount
import com.branodex.android.extension.asCoroutineDispatcher
import com.branodex.android.extension.toSuspend

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

import rx.schedulers.Schedulers

@Singleton
class UserAccountDataRepository @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val userApi: Lazy<UserApi>
) : UserAccountRepository {
    override suspend fun getUserAccount(): UserAccount = withContext(Schedulers.io().asCoroutineDispatcher()) {
        // The token is awaited before the API is touched, so a failed load stops the call before
        // any request.
        val jwt = credentialRepository.loadBearerJwtToken().toSuspend()
        userApi.get().getUser(jwt)
    }

    override suspend fun deleteUser(): Unit = withContext(Schedulers.io().asCoroutineDispatcher()) {
        val jwt = credentialRepository.loadBearerJwtToken().toSuspend()
        userApi.get().deleteUser(jwt)
    }
}
