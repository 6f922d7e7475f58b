/*
 * Exposes the life service's endpoints as Observables for the domain layer. The status lookup is
 * passed through as the service returns it. Life use and invitation activation map each HTTP
 * Response into a repository result through a private mapper object: a successful response with a
 * body becomes Success, and anything else has its error body parsed with Gson into ServerError or,
 * failing that, NetworkError. The one-argument activateInvitation first obtains a bearer token and
 * then delegates to the two-argument overload.
 */
package com.branodex.android.data.repository

import com.google.gson.Gson
import com.branodex.android.data.net.lifeapi.LiveLifeService
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.entity.ActivateInvitation
import com.branodex.android.entity.LifeStatus
import com.branodex.android.entity.LifeUsage
import com.branodex.android.extension.fromJsonOrNull
import com.branodex.android.extension.onErrorReturnAndResume
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.functions.Func1

class LiveLifeDataRepository @Inject constructor(
    private val lifeService: LiveLifeService,
    private val userDataRepository: UserDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val credentialDataRepository: CredentialDataRepository
) : LiveLifeRepository {
    override fun activateInvitation(invitationCode: String): Observable<LiveLifeRepository.ActivateResponse> {
        // flatMap delays the activation request until the token Observable emits, and it sends one
        // request per emitted token, passing the token in as quizToken.
        return credentialDataRepository.loadBearerJwtToken().flatMap { token ->
            activateInvitation(token, invitationCode)
        }
    }

    /**
     * Unlike useLife and activateInvitation, this applies no mapper and no NetworkError fallback,
     * so the service's LifeStatus stream is returned with only the thread change.
     */
    override fun getLifeStatue(quizToken: String): Observable<LifeStatus> {
        return lifeService
            .getLifeStatus(quizToken)
            .subscribeOnIoThread()
    }

    override fun useLife(
        quizToken: String,
        articleId: Long,
        quizId: String,
        questionId: String
    ): Observable<LiveLifeRepository.LifeUseResponse> {
        // map comes before onErrorReturnAndResume, so an error from either the service call or the
        // mapper reaches that fallback together with NetworkError.
        return lifeService
            .useLife(quizToken, LifeUsage.Request(quizId, articleId, questionId))
            .map { LifeUsageResponseMapper.call(it) }
            .onErrorReturnAndResume(LiveLifeRepository.LifeUseResponse.NetworkError)
            .subscribeOnIoThread()
    }

    override fun activateInvitation(
        quizToken: String,
        invitationCode: String
    ): Observable<LiveLifeRepository.ActivateResponse> {
        // adId and the device id are read right away, on the thread that calls this method. The
        // read happens when the method runs, not when the returned Observable is subscribed.
        val request = ActivateInvitation.Request(invitationCode, userDataRepository.adId, deviceInfoRepository.getDeviceId())
        return lifeService
            .activateInvitation(quizToken, request)
            .map { ActivateInvitationResponseMapper.call(it) }
            .onErrorReturnAndResume(LiveLifeRepository.ActivateResponse.NetworkError)
            .subscribeOnIoThread()
    }

    // Activation response mapper to map {@link Response<ActivateInvitation.Response>} to {@link LiveLifeRepository.ActivateResponse}.
    private object ActivateInvitationResponseMapper : Func1<Response<ActivateInvitation.Response>, LiveLifeRepository.ActivateResponse> {
        override fun call(response: Response<ActivateInvitation.Response>): LiveLifeRepository.ActivateResponse {
            return when {
                // The body is checked for null first, so the later !! calls cannot fail. For
                // example, a 200 response with lifeCount 3 yields Success(3, invitationCode). A
                // 2xx response with a null body falls through to the else branch.
                response.isSuccessful && response.body() != null -> LiveLifeRepository.ActivateResponse.Success(
                    response.body()!!.lifeCount,
                    response.body()!!.invitationCode
                )
                else -> {
                    // errorBody() is null on a 2xx response, so a successful response with a null
                    // body passes a null string here. If fromJsonOrNull yields null for it, the
                    // result is NetworkError.
                    val activateInvitationErrorResponse = Gson().fromJsonOrNull(
                        response.errorBody()?.string(),
                        ActivateInvitation.ErrorResponse::class.java
                    )
                    if (activateInvitationErrorResponse != null) {
                        LiveLifeRepository.ActivateResponse.ServerError(activateInvitationErrorResponse.message)
                    } else {
                        LiveLifeRepository.ActivateResponse.NetworkError
                    }
                }
            }
        }
    }

    // Life usage response mapper to map {@link Response<LifeUsage.Response>} to {@link LiveLifeRepository.LifeUseResponse}.
    private object LifeUsageResponseMapper : Func1<Response<LifeUsage.Response>, LiveLifeRepository.LifeUseResponse> {
        override fun call(response: Response<LifeUsage.Response>): LiveLifeRepository.LifeUseResponse {
            return when {
                // This follows the same rules as the activation mapper and also carries
                // hasUsedInvitationCode into Success.
                response.isSuccessful && response.body() != null -> LiveLifeRepository.LifeUseResponse.Success(
                    response.body()!!.lifeCount,
                    response.body()!!.invitationCode,
                    response.body()!!.hasUsedInvitationCode
                )
                else -> {
                    // A non-2xx response whose error body does not parse into
                    // LifeUsage.ErrorResponse is reported as NetworkError rather than ServerError.
                    val errorResponse = Gson().fromJsonOrNull(
                        response.errorBody()?.string(),
                        LifeUsage.ErrorResponse::class.java
                    )
                    if (errorResponse != null) {
                        LiveLifeRepository.LifeUseResponse.ServerError(errorResponse.message)
                    } else {
                        LiveLifeRepository.LifeUseResponse.NetworkError
                    }
                }
            }
        }
    }
}
