/*
 * Signs users in or up through the users service by Facebook, Twitter or device id, and returns
 * the service's SignInResponse to the caller. Every SNS sign-in and sign-up follows the same
 * order: call the service, pass the response to storeSignInResponse, then send the Adjust event in
 * trackSignInEvent. If the service call throws, the later steps never run, so no preferences
 * change and no event is sent. SNS sign-ups first await the stored auth token, then choose between
 * a fresh sign-up and finishing a trial based on the trial preference. Device-id sign-up only
 * returns its response.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.branodex.android.data.net.serviceapi.UsersService
import com.branodex.android.data.util.ConversionUtil
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.SignInResponse
import com.branodex.android.extension.asCoroutineDispatcher
import com.branodex.android.extension.toSuspend
import com.branodex.android.util.PrefUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * ログイン・新規登録基盤
 */
class LoginDataRepository @Inject constructor(
    val credentialRepository: CredentialRepository,
    val context: Context,
    val userDataRepository: UserDataRepository,
    val preferenceRepository: PreferenceRepository,
    val channelNavigationRepository: ChannelNavigationRepository,
    private val usersService: UsersService
) : LoginRepository {
    override fun isTrial(): Boolean {
        return preferenceRepository.getIsTrail()
    }

    /**
     * Sends an Adjust event carrying the conversion UUID and the current user id, or an empty uid
     * when userDataRepository has none. Every caller runs it after storeSignInResponse.
     */
    private fun trackSignInEvent() {
        val did: String = ConversionUtil.fetchConversionUUID(context)
        val uid: String = userDataRepository.userId ?: ""
        val adjustTrackEvent = AdjustEvent("jr5q21")
        adjustTrackEvent.addCallbackParameter("did", did)
        adjustTrackEvent.addCallbackParameter("uid", uid)
        Adjust.trackEvent(adjustTrackEvent)
    }

    /**
     * Runs on the IO dispatcher; Facebook sign-in has no secret, so an empty string is sent in its
     * place.
     */
    override suspend fun loginWithFacebook(accessToken: String): SignInResponse = withContext(Dispatchers.IO) {
        val newResponse = usersService.signInWithSNSProvider("facebook", accessToken, "")

        storeSignInResponse(newResponse)

        trackSignInEvent()

        return@withContext newResponse
    }

    /**
     * Same flow as Facebook sign-in, but the token and secret pair are passed as given.
     */
    override suspend fun loginWithTwitter(token: String, secret: String): SignInResponse = withContext(Dispatchers.IO) {
        val newResponse = usersService.signInWithSNSProvider("twitter", token, secret)

        storeSignInResponse(newResponse)

        trackSignInEvent()

        return@withContext newResponse
    }

    /**
     * Unlike the other methods, the response is neither stored nor tracked here.
     */
    override suspend fun signUpWithDeviceId(deviceId: String, secret: String): SignInResponse = withContext(Dispatchers.IO) {
        val signInResponse = usersService.signUpWithDeviceId(deviceId, secret)

        return@withContext signInResponse
    }

    /**
     * Resets cached user, JWT and channel navigation state, and sets the trial flag to false, so a
     * later isTrial check on this repository reads the stored flag as no longer trial. It then
     * writes the new id, auth token, start date and evening-paper flag into preferences. It marks
     * first_learning_flag2 as "1", resets inited_tab_preference, and drops both displayed channel
     * id sets.
     */
    private fun storeSignInResponse(signInResponse: SignInResponse) {
        userDataRepository.refresh()
        credentialRepository.clearJwtTokenCache()
        channelNavigationRepository.clearChannelNavigationCache()
        preferenceRepository.setIsTrail(false)
        PrefUtil.setString(context, "id", signInResponse.response.userId.toString())
        PrefUtil.setString(context, "auth_token", signInResponse.response.authToken)
        PrefUtil.setString(context, "branodex_start_date", signInResponse.response.startDate)
        PrefUtil.setInt(context, "multi_flag", signInResponse.response.eveningPaperEnabled)
        PrefUtil.setString(context, "first_learning_flag2", "1")
        PrefUtil.setBoolean(context, "inited_tab_preference", false)
        preferenceRepository.remove("channelnavigation_displayed_followed_channel_id_set")
        preferenceRepository.remove("channelnavigation_displayed_pick_up_channel_id_set")
    }

    /**
     * Runs on the RxJava io scheduler wrapped as a dispatcher. When not in trial it signs up with
     * the conversion UUID; in trial it converts the trial account using the current auth token
     * instead.
     */
    override suspend fun signUpWithFacebook(accessToken: String): SignInResponse {
        val scheduler: Scheduler = Schedulers.io()
        return withContext(scheduler.asCoroutineDispatcher()) {
            val token = credentialRepository.loadAuthToken().toSuspend()

            val newResponse = if (!isTrial())
                usersService.signUpWithFacebook(
                    token,
                    accessToken,
                    "",
                    ConversionUtil.fetchConversionUUID(context)
                )
            else {
                usersService.finishTrialWithFacebook(
                    token,
                    accessToken
                )
            }

            storeSignInResponse(newResponse)

            trackSignInEvent()

            return@withContext newResponse
        }
    }

    /**
     * Mirrors signUpWithFacebook; the stored auth token and the Twitter token are kept apart as
     * authToken and token.
     */
    override suspend fun signUpWithTwitter(token: String, secret: String): SignInResponse {
        val scheduler: Scheduler = Schedulers.io()
        return withContext(scheduler.asCoroutineDispatcher()) {
            val authToken = credentialRepository.loadAuthToken().toSuspend()

            val newResponse = if (!isTrial())
                usersService.signUpWithTwitter(
                    authToken,
                    token,
                    secret,
                    ConversionUtil.fetchConversionUUID(context)
                )
            else {
                usersService.finishTrialWithTwitter(
                    authToken,
                    token,
                    secret
                )
            }

            storeSignInResponse(newResponse)

            trackSignInEvent()

            return@withContext newResponse
        }
    }
}
