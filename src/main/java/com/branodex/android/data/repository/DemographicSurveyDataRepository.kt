/*
 * Sends the user's gender and age to the user service on the RxJava IO scheduler, authenticating
 * with the auth token read through the credential repository.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.data.net.serviceapi.UserService
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DemographicSurveyRepository
import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse
import com.branodex.android.extension.asCoroutineDispatcher
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.withContext
import rx.schedulers.Schedulers

class DemographicSurveyDataRepository @Inject constructor(
        val credentialRepository: CredentialRepository,
        serviceApiV2Adapter: ServiceApiV2Adapter
) : DemographicSurveyRepository {

    /**
     * The lazy delegate reads userService from the adapter only on the first request, and the
     * getter below returns that same instance on later calls.
     */
    private val userServiceLazy = lazy { serviceApiV2Adapter.userService }

    private val userService: UserService
        get() = userServiceLazy.value

    override suspend fun putDemographic(gender: Gender?, age: Int?): SuccessResponse {
        return withContext(Schedulers.io().asCoroutineDispatcher()) {
            // The token is awaited before the request is built, so the PUT only starts once
            // loadAuthToken has emitted.
            val authToken = credentialRepository.loadAuthToken().toSuspend()
            userService.putDemographic(
                    authToken,
                    UserService.DemographicDeferred(gender, age)
            )
        }
    }
}
