/*
 * Fetches the rewards for a quiz on the IO dispatcher. It first waits for the stored auth token
 * and then passes it as the request header, along with the quiz id, to the reward API.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v2.RewardApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.RewardRepository
import com.branodex.android.entity.QuizReward
import com.branodex.android.extension.toSuspend
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardDataRepository @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val rewardApi: RewardApi
) : RewardRepository {

    override suspend fun fetchRewards(quizId: String?): QuizReward =
        withContext(Dispatchers.IO) {
            // The token is awaited before the API call, because every request needs this header.
            val header = credentialRepository.loadAuthToken().toSuspend()
            rewardApi.getQuizRewards(header, quizId)
        }
}
