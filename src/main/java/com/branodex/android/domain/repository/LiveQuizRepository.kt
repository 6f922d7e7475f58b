/*
 * Declares live quiz state and reward operations: marking quizzes as viewed, posting answers,
 * reading the answered option, storing which question a life was used on, and fetching reward
 * totals, reward lists, a summary and rankings. Network calls return Observables, while the view
 * and answer lookups return plain values.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.QuizReward
import com.branodex.android.entity.Result
import com.branodex.android.entity.RewardRankings
import com.branodex.android.entity.RewardSummary
import rx.Observable

interface LiveQuizRepository {
    /**
     * NetworkError's message is nullable, while ServerError's message is always present.
     */
    sealed class PostAnswerResponse {
        object Success : PostAnswerResponse()
        data class ServerError(val message: String) : PostAnswerResponse()
        data class NetworkError(val message: String?) : PostAnswerResponse()
    }

    fun hasViewLiveQuiz(quizId: String): Boolean
    fun onViewLiveQuiz(quizId: String)
    fun postAnswer(token: String, quizId: String, questionId: String, optionId: String, userName: String?): Observable<PostAnswerResponse>
    /**
     * The result is null when no option is returned; setLifeUsedQuestionId likewise accepts null.
     */
    fun getAnsweredOptionId(questionId: String): String?
    fun getLifeUsedQuestionId(quizId: String): String?
    fun setLifeUsedQuestionId(quizId: String, questionId: String?)
    fun fetchRewardsSum(): Observable<Int>
    fun fetchRewards(sinceId: String?): Observable<QuizReward>
    fun getRewardSummary(): Observable<RewardSummary>
    /**
     * Rankings arrive wrapped in Result, unlike the other reward fetches.
     */
    fun getRewardRankings(): Observable<Result<RewardRankings>>
}
