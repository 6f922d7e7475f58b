/*
 * Fetches challenge data from the challenge API service. A bearer JWT token goes with each
 * request, and the extractor objects unwrap the responses. Every method except
 * getChallengeTop(token) loads that token from credentialRepository itself. All chains end with
 * subscribeOnIoThread.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.challengeapi.ChallengeApiService
import com.branodex.android.domain.repository.ChallengeRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.entity.Challenge
import com.branodex.android.entity.ChallengeActivateResponse
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import rx.Observable

class ChallengeDataRepository
@Inject constructor(
        private val challengeApiService: ChallengeApiService,
        private val credentialRepository: CredentialRepository
) : ChallengeRepository {
    // Returns the service response as it is, with no extractor.
    override fun activateChallenge(challengeId: String): Observable<ChallengeActivateResponse?> {
        return credentialRepository.loadBearerJwtToken()
                .flatMap { token -> challengeApiService.activateChallenge(token, challengeId) }
                .subscribeOnIoThread()
    }

    // Here the caller supplies the token, unlike the no-argument overload. Both overloads unwrap
    // the same response field, through ChallengeExtractor or ChallengeTopExtractor.
    override fun getChallengeTop(token: String) = challengeApiService.getChgallengeTop(token).map(ChallengeExtractor).subscribeOnIoThread()

    // The mapping runs inside flatMap, on each inner response.
    override fun getChallenges() = credentialRepository.loadBearerJwtToken()
            .flatMap { challengeApiService.getChallenges(it).map(ChallengesExtractor) }
            .subscribeOnIoThread()

    override fun getSelectedTitle() = credentialRepository.loadBearerJwtToken()
            .flatMap { challengeApiService.getSelectedTitle(it).map(SelectedTitleExtractor) }
            .subscribeOnIoThread()

    override fun getChallengeTop(): Observable<Challenge?> {
        return credentialRepository.loadBearerJwtToken()
                .flatMap { token -> challengeApiService.getChgallengeTop(token) }
                .map(ChallengeTopExtractor)
                .subscribeOnIoThread()
    }

}
