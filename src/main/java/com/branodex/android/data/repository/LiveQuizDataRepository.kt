/*
 * Repository for the live quiz: it sends answers, reads rewards, rankings and summaries from the
 * network, and keeps per-quiz state on the device. Network calls first load a token from the
 * credential repository, then flatMap into the API that needs it. The chosen option for each
 * question is stored in preferences under a per-question key. That lets getAnsweredOptionId report
 * it while the post is still in flight. Failures mostly come back as values, not terminal errors:
 * postAnswer returns a NetworkError, and getRewardRankings returns a Result.Error.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.google.gson.Gson
import com.branodex.android.data.net.quizapi.QuizService
import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi
import com.branodex.android.data.net.serviceapi.v3.RewardsApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.QuizAnswer
import com.branodex.android.entity.QuizAnswerResponse
import com.branodex.android.entity.QuizReward
import com.branodex.android.entity.QuizRewardSum
import com.branodex.android.entity.Result
import com.branodex.android.entity.RewardRanking
import com.branodex.android.entity.RewardRankings
import com.branodex.android.entity.RewardSummary
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.util.PrefUtil
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

class LiveQuizDataRepository @Inject constructor(
    val context: Context,
    val credentialRepository: CredentialRepository,
    val liveVideoApi: LiveVideoApi,
    val quizService: QuizService,
    val rewardsApi: RewardsApi,
    val preferenceRepository: PreferenceRepository
) : LiveQuizRepository {
    /**
     * Clears the stored choice so a failed post doesn't leave the question looking answered.
     */
    private fun removeSelectedOption(questionId: String) {
        val key = "live_quiz_selected_option:%s".format(questionId)
        PrefUtil.remove(context, key)
    }

    private fun saveSelectedOption(questionId: String, optionId: String) {
        val key = "live_quiz_selected_option:%s".format(questionId)
        PrefUtil.setString(context, key, optionId)
    }

    /**
     * Uses the auth token, not the bearer JWT used by the rewards API methods, and loads it on the
     * IO thread.
     */
    override fun fetchRewards(sinceId: String?): Observable<QuizReward> =
        credentialRepository.loadAuthToken()
            .subscribeOnIoThread()
            .flatMap { liveVideoApi.getQuizRewards(it, sinceId) }

    /**
     * Emits only the rewardTotal field of the sum response.
     */
    override fun fetchRewardsSum(): Observable<Int> =
        credentialRepository.loadAuthToken()
            .subscribeOnIoThread()
            .flatMap { liveVideoApi.getQuizRewardSum(it) }
            .map(RewardTotalMapper)

    /**
     * Returns null when no choice has been saved for the question, or after it was removed because
     * the post failed.
     */
    override fun getAnsweredOptionId(questionId: String): String? {
        val key = "live_quiz_selected_option:%s".format(questionId)
        return PrefUtil.getString(context, key, null)
    }

    /**
     * Returns the question ID stored for the quiz by setLifeUsedQuestionId, or null if none was
     * stored.
     */
    override fun getLifeUsedQuestionId(quizId: String): String? {
        val key = "live_quiz_used_life:%s".format(quizId)
        return PrefUtil.getString(context, key, null)
    }

    /**
     * Overwrites the user name with the locally stored liveUserName, both in myRecord and in each
     * record flagged isMe. Other records keep the server's name.
     */
    private fun withUserName(ranking: RewardRanking) =
        ranking.copy(
            myRecord = ranking.myRecord.copy(userName = preferenceRepository.liveUserName),
            records = ranking.records.map {
                if (it.isMe) it.copy(userName = preferenceRepository.liveUserName) else it
            }
        )

    /**
     * The final onErrorReturn covers failures in token loading, the request and the mapping alike.
     * Subscribers get a Result.Error instead of onError.
     */
    override fun getRewardRankings(): Observable<Result<RewardRankings>> =
        credentialRepository.loadBearerJwtToken()
            .flatMap(rewardsApi::getRankings)
            .map(RankingsExtractor)
            .map<Result<RewardRankings>> {
                Result.Success(it.copy(
                    weekly = withUserName(it.weekly),
                    total = withUserName(it.total)
                ))
            }
            .onErrorReturn(ErrorResultMapper)

    /**
     * Unlike getRewardRankings, errors here reach the subscriber unchanged.
     */
    override fun getRewardSummary(): Observable<RewardSummary> =
        credentialRepository.loadBearerJwtToken()
            .flatMap(rewardsApi::getSummary)
            .map {
                it.copy(ranking = withUserName(it.ranking))
            }

    override fun hasViewLiveQuiz(quizId: String): Boolean =
        preferenceRepository.hasLiveQuizViewed(quizId)

    override fun onViewLiveQuiz(quizId: String) {
        preferenceRepository.setLiveQuizViewed(quizId, true)
    }

    /**
     * Never emits an error to the subscriber. Every failure ends as a ServerError or a
     * NetworkError.
     */
    override fun postAnswer(
        token: String,
        quizId: String,
        questionId: String,
        optionId: String,
        userName: String?
    ): Observable<LiveQuizRepository.PostAnswerResponse> {
        // Saved before the request, so the choice is visible at once and the answer isn't lost if
        // the app leaves mid-request.
        saveSelectedOption(questionId, optionId)
        return quizService.postAnswer(token, quizId, questionId, QuizAnswer(userName, optionId))
            .retryWhen(RetryPolicy)
            .map<LiveQuizRepository.PostAnswerResponse> {
                if (it.isSuccessful) {
                    LiveQuizRepository.PostAnswerResponse.Success
                } else {
                    removeSelectedOption(questionId)
                    // An error body is parsed as JSON and its message is used. If parsing throws,
                    // the error goes through doOnError and NetworkErrorMapper below.
                    it.errorBody()?.let {
                        val errorResponse = Gson().fromJson(it.string(), QuizAnswerResponse::class.java)
                        LiveQuizRepository.PostAnswerResponse.ServerError(errorResponse.message)
                    } ?: LiveQuizRepository.PostAnswerResponse.NetworkError("Status Code: ${it.code()} ${it.message()}")
                }
            }
            .doOnError { removeSelectedOption(questionId) }
            .onErrorReturn(NetworkErrorMapper)
    }

    override fun setLifeUsedQuestionId(quizId: String, questionId: String?) {
        val key = "live_quiz_used_life:%s".format(quizId)
        PrefUtil.setString(context, key, questionId)
    }

    // Retries up to three times, one second apart, then passes the error on.
    private object RetryPolicy : Func1<Observable<out Throwable>, Observable<*>> {
        /**
         * range(1, 4) emits 1 to 4. Each upstream error takes the next number, so the fourth
         * failure pairs with 4.
         */
        override fun call(errors: Observable<out Throwable>): Observable<Long> =
            errors.zipWith(Observable.range(1, 4), ErrorCountPairer)
                .flatMap(RetryDelayOrFail)

        private object ErrorCountPairer : Func2<Throwable, Int, Pair<Throwable, Int>> {
            override fun call(e: Throwable, count: Int): Pair<Throwable, Int> = e to count
        }

        private object RetryDelayOrFail : Func1<Pair<Throwable, Int>, Observable<Long>> {
            override fun call(pair: Pair<Throwable, Int>): Observable<Long> {
                val (error, count) = pair
                // Failures 1, 2 and 3 each wait one second and then resubscribe. Failure 4 is
                // emitted as the error itself.
                return if (count < 4) {
                    Observable.timer(1, TimeUnit.SECONDS)
                } else {
                    Observable.error(error)
                }
            }
        }
    }

    private object NetworkErrorMapper : Func1<Throwable, LiveQuizRepository.PostAnswerResponse> {
        /**
         * Uses the throwable's localized message as the error text.
         */
        override fun call(error: Throwable) =
            LiveQuizRepository.PostAnswerResponse.NetworkError(error.localizedMessage)
    }

    private object RewardTotalMapper : Func1<QuizRewardSum, Int> {
        override fun call(rewardSum: QuizRewardSum) = rewardSum.rewardTotal
    }

    private object RankingsExtractor : Func1<RewardRankings.Response, RewardRankings> {
        override fun call(response: RewardRankings.Response) = response.rankings
    }

    /**
     * Wraps the throwable so the rankings stream completes normally.
     */
    private object ErrorResultMapper : Func1<Throwable, Result<RewardRankings>> {
        override fun call(error: Throwable) = Result.Error<RewardRankings>(error)
    }
}
