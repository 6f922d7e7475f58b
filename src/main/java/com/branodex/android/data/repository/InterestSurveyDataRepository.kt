/*
 * Reads and replaces the user's interest selections through UserApi. Each call first loads a
 * bearer JWT and then makes the request, all on a dispatcher built from RxJava's IO scheduler, and
 * it suspends until both steps finish.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.UserApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.InterestSurveyRepository
import com.branodex.android.entity.Interest
import com.branodex.android.extension.asCoroutineDispatcher
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.withContext
import rx.schedulers.Schedulers

class InterestSurveyDataRepository
@Inject constructor(
    private val userApi: UserApi,
    private val credentialRepository: CredentialRepository
) : InterestSurveyRepository {

    // Only the interests list is returned, and the rest of the response is dropped.
    override suspend fun getInterests() = withContext(Schedulers.io().asCoroutineDispatcher()) {
            credentialRepository.loadBearerJwtToken().toSuspend().let { bearerJwtToken ->
                userApi.getInterests(bearerJwtToken).interests
            }
        }

    // The declared Unit return discards whatever putInterests returns, and the IDs are sent
    // wrapped in Interest.Request.
    override suspend fun putInterests(interestIds: List<String>): Unit = withContext(Schedulers.io().asCoroutineDispatcher()) {
            credentialRepository.loadBearerJwtToken().toSuspend().let { bearerJwtToken ->
                userApi.putInterests(bearerJwtToken, Interest.Request(interestIds))
            }
        }
}
