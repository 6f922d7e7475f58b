/*
 * Fetches quiz rewards, paged by an optional sinceId.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.QuizReward

interface RewardRepository {

    suspend fun fetchRewards(sinceId: String?): QuizReward

}
