/*
 * Turns the live screen's presenter events into a stream of state-changing functions for the quiz
 * part of the screen, which the caller applies to its current state. invoke merges five builders.
 * Each builder filters the events it needs, mostly OnQuizReceive, and maps them to a reducer, and
 * toStateReducers lifts the QuizState-only reducers to the whole presenter State. The builders
 * share LiveQuizRepository, which holds the viewed quizzes, the chosen option per question and the
 * one life-used question per quiz. Reducers read it when they run, and the revive path writes it
 * before the server call and clears it again on failure.
 */
package com.branodex.android.feature.articledetail_live

import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.Quiz
import com.branodex.android.extension.isAnyOf
import com.branodex.android.extension.mapNotNull
import javax.inject.Inject
import rx.Observable

/**
 * Holds no state of its own beyond the three injected repositories, so all per-quiz memory comes
 * from LiveQuizRepository.
 */
class QuizReducers @Inject constructor(
        private val quizRepository: LiveQuizRepository,
        private val credentialRepository: CredentialRepository,
        private val liveLifeRepository: LiveLifeRepository
) {

    // クイズを受信した時に、途中参加や時間切れのダイアログを表示する
    private fun buildQuizReceiveReducers(events: Observable<ArticleLivePresenter.Event>): Observable<(QuizState) -> QuizState> {
        // distinct keeps only the first OnQuizReceive for each quiz id during one subscription, so
        // later updates of the same quiz never reach this check.
        return events.ofType(ArticleLivePresenter.Event.OnQuizReceive::class.java)
                .distinct { it.quiz.id }
                .mapNotNull {
                    val quiz = it.quiz
                    // The quiz is marked as viewed before the dialog is chosen, so on a later
                    // subscription the same quiz takes the time-up branch instead of this one.
                    if (!quizRepository.hasViewLiveQuiz(quiz.id)) {
                        quizRepository.onViewLiveQuiz(quiz.id)
                        // 途中からクイズが始まっていた場合は参加してもらえない
                        if (quiz.currentQuestionIndex > 0 || quiz.status != Quiz.Status.NotStarted && quiz.status != Quiz.Status.ShowingQuestion) {
                            // The already-started dialog appears only when no shown result has a
                            // stored answer. If any answer was saved, the user took part earlier
                            // and nothing is shown.
                            if (quiz.questionResults.none { quizRepository.getAnsweredOptionId(it.questionId) != null }) {
                                { state: QuizState ->
                                    state.copy(
                                            cautionDialogState = QuizState.CautionDialogState.ShowingAlreadyStartedDialog
                                    )
                                }
                            } else null
                        } else null
                    } else if (quiz.questionResults.any { quizRepository.getAnsweredOptionId(it.questionId) == null }) {
                        // 表示済みのクイズに未回答の問題があれば時間切れダイアログを表示する
                        { state: QuizState ->
                            state.copy(
                                    cautionDialogState = QuizState.CautionDialogState.ShowingTimeUpDialog
                            )
                        }
                    } else null
                }
    }

    /**
     * ShowingWinners counts as ended together with Ended, which stops the progress bar from
     * marking the current index as in progress.
     */
    private fun isEnded(quiz: Quiz): Boolean {
        return quiz.status.isAnyOf(Quiz.Status.Ended, Quiz.Status.ShowingWinners)
    }

    /**
     * Rebuilds the progress list only when the status differs from the previous event's, so an
     * answer saved while the status stays the same is not reflected until the next status change.
     */
    private fun buildProgressReducers(events: Observable<ArticleLivePresenter.Event>): Observable<(QuizState) -> QuizState> {
        return events
                .ofType(ArticleLivePresenter.Event.OnQuizReceive::class.java)
                .distinctUntilChanged { t1, t2 -> t1.quiz.status == t2.quiz.status }
                .map { (quiz) ->
                    val items = ArrayList<QuizState.ProgressItem>()
                    // Builds one item per question even when fewer results have arrived. getOrNull
                    // returns null past the last result, and those slots become Blank unless they
                    // are the current index.
                    for (i in 0 until quiz.questionCount) {
                        val questionResult = quiz.questionResults.getOrNull(i)
                        val answeredOptionId = questionResult?.let { quizRepository.getAnsweredOptionId(it.questionId) }
                        // Only one life-used question id is stored per quiz, so at most one slot
                        // can match it.
                        val isLifeUsed = questionResult != null && quizRepository.getLifeUsedQuestionId(quiz.id) == questionResult.questionId

                        // The order of the branches matters because the current index is checked
                        // before the result. With 5 questions at index 2 in ShowingQuestion, q0
                        // answered correctly and q1 answered wrong with the life used on q1, the
                        // result is Correct, UsedLife, Ongoing, Blank, Blank.
                        val item = when {
                                // Ongoing marks a current question the user can still play. They
                                // either have a clean record (hasAnswered) or spent the life on
                                // it. Otherwise the slot is DisabledOngoing.
                                i == quiz.currentQuestionIndex && (hasAnswered(quiz) || isLifeUsed) && !isEnded(quiz) -> QuizState.ProgressItem.Ongoing
                                i == quiz.currentQuestionIndex && !isEnded(quiz) -> QuizState.ProgressItem.DisabledOngoing
                                questionResult == null -> QuizState.ProgressItem.Blank
                                answeredOptionId != null -> {
                                    // If no option is flagged isAnswer, correctOptionId is null,
                                    // which never equals the non-null answer, so the slot falls to
                                    // UsedLife or Incorrect.
                                    val correctOptionId = questionResult.options.find { it.isAnswer }?.id
                                    if (correctOptionId == answeredOptionId) {
                                        QuizState.ProgressItem.Correct
                                    } else {
                                        // ライフを使用したものは除外する
                                        if (isLifeUsed) {
                                            QuizState.ProgressItem.UsedLife
                                        } else {
                                            QuizState.ProgressItem.Incorrect
                                        }
                                    }
                                }
                                else -> QuizState.ProgressItem.NotAnswered
                            }
                        items.add(item)
                    }
                    { state: QuizState -> state.copy(progress = items) }
                }
    }

    // 正解／不正解発表画面はライフ状態の読み込み時にも更新する
    private fun buildStateReducers(events: Observable<ArticleLivePresenter.Event>): Observable<(ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
        // Shared by the result branch and the non-result branch. Repeats of the same status are
        // dropped here.
        val questionEvents = events
                .ofType(ArticleLivePresenter.Event.OnQuizReceive::class.java)
                .distinctUntilChanged { t1, t2 -> t1.quiz.status == t2.quiz.status }
        // startWith seeds the life stream, so the first result emits at once without waiting for a
        // life load. Each later OnLifeStatusLoaded re-emits the reducer for the latest result
        // event, which recomputes canUseHeart from the lifeCount current at that time.
        val quizResultEvents = Observable.combineLatest(
                questionEvents.filter { it.quiz.status == Quiz.Status.ShowingQuestionResult },
                events.ofType(ArticleLivePresenter.Event.OnLifeStatusLoaded::class.java).startWith(ArticleLivePresenter.Event.OnLifeStatusLoaded),
                { quizEvent, lifeEvent -> quizEvent to lifeEvent }
        )
                .map { (event, lifeEvent) ->
                    val (quiz) = event
                    { state: ArticleLivePresenter.State ->
                        val previousResult = quiz.questionResults.last()
                        // previousResult is questionResults.last(), which throws on an empty list,
                        // so a ShowingQuestionResult quiz must carry at least one result.
                        val userSettingsState = state.userSettingsState
                        // Looks up the stored answer for the same question as previousResult. It
                        // is null when the user did not answer.
                        val answeredOptionId = quizRepository.getAnsweredOptionId(quiz.questionResults.last().questionId)
                        // currentQuestion must be present in this status, or !! throws while the
                        // reducer runs.
                        val question = quiz.currentQuestion!!
                        val lifeUsedQuestionId = quizRepository.getLifeUsedQuestionId(quiz.id)
                        // True only when the quiz's single life was spent on the question whose
                        // result is being shown.
                        val hasLifeUsed = lifeUsedQuestionId == previousResult.questionId
                        // A life is offered only when lives remain and this quiz has no life used
                        // yet, or the one used is on this question. For example, with lifeCount 2
                        // and the life used on q1, the result for q3 gives false.
                        val canUseHeart = userSettingsState.lifeCount > 0 &&
                                (lifeUsedQuestionId == null || hasLifeUsed)
                        state.copy(quizState = state.quizState.copy(
                                quizDialogState = QuizState.QuizDialogState.ShowingQuestionResult(
                                        quiz = quiz,
                                        question = question,
                                        questionResult = previousResult,
                                        selectedOptionId = answeredOptionId,
                                        canUseHeart = canUseHeart && answeredOptionId != null
                                ),
                                cautionDialogState = when {
                                    // The incorrect dialog opens only for a wrong answer that is
                                    // not on the last question and does not follow a life spent on
                                    // an earlier question. With 5 questions, index 4 is the last
                                    // (5 - 1 == 4), so the existing dialog is kept.
                                    answeredOptionId != null ->
                                        if (answeredOptionId == previousResult.options.find { it.isAnswer }?.id || (quiz.questionCount - 1 == quiz.currentQuestionIndex || lifeUsedQuestionId != null && !hasLifeUsed)) {
                                            state.quizState.cautionDialogState
                                        } else {
                                            QuizState.CautionDialogState.ShowingIncorrectDialog(
                                                    invitationCode = state.userSettingsState.invitationCode,
                                                    quiz = quiz,
                                                    question = question,
                                                    isLifeAvailable = canUseHeart,
                                                    hasLifeUsed = hasLifeUsed
                                            )
                                        }
                                    else -> state.quizState.cautionDialogState
                                }
                        ))
                    }
                }

        // Handles every status except ShowingQuestionResult, so the throw for that status in the
        // when below cannot be reached.
        val hideAnnounceEvents = questionEvents
                .filter { it.quiz.status != Quiz.Status.ShowingQuestionResult }
                .map {
                    val (quiz, timestamp) = it
                    { state: QuizState ->
                        val cautionDialogState = state.cautionDialogState
                        // The incorrect dialog is cleared on the next status only when a life
                        // could still be used. When no life is available it stays until the user
                        // closes it.
                        state.copy(
                                cautionDialogState = if (cautionDialogState is QuizState.CautionDialogState.ShowingIncorrectDialog) {
                                    // OK押下ではなく、問題がリトライ可能かどうかだけで表示を判定する
                                    if (cautionDialogState.isLifeAvailable) {
                                        QuizState.CautionDialogState.None
                                    } else cautionDialogState
                                } else cautionDialogState,
                                quizDialogState = when (quiz.status) {
                                    // Server times are shifted onto the device clock by their
                                    // offset from the event timestamp. With a timestamp of 1000,
                                    // startAt 1500 and endAt 11500, the window becomes now+500 to
                                    // now+10500.
                                    Quiz.Status.ShowingQuestion -> {
                                        val currentQuestion = quiz.currentQuestion!!
                                        QuizState.QuizDialogState.ShowingQuestion(
                                                quiz,
                                                currentQuestion,
                                                hasAnswered(quiz),
                                                startAt = System.currentTimeMillis() + (currentQuestion.startAt - timestamp),
                                                endAt = System.currentTimeMillis() + (currentQuestion.endAt - timestamp),
                                                selectedOptionId = quizRepository.getAnsweredOptionId(currentQuestion.id)
                                        )
                                    }
                                    // winners must be non-null in ShowingWinners, or !! throws.
                                    Quiz.Status.ShowingWinners -> {
                                        // 優勝していたらQuizDialogState.ShowingQuizWinを表示する
                                        val winners = quiz.winners!!
                                        // Blocks until loadUserId emits and parses the id as a
                                        // Long. A non-numeric id gives null, matches no winner,
                                        // and shows the plain winners dialog.
                                        if (winners.any { it.userId == credentialRepository.loadUserId().toBlocking().first().toLongOrNull() }) {
                                            QuizState.QuizDialogState.ShowingQuizWin(winners)
                                        } else {
                                            QuizState.QuizDialogState.ShowingWinners(winners, withSound = true)
                                        }
                                    }
                                    // This branch is unreachable because ShowingQuestionResult
                                    // events are filtered out above.
                                    Quiz.Status.ShowingQuestionResult -> throw IllegalStateException()
                                    else -> QuizState.QuizDialogState.None
                                }
                        )
                    }
                }
        // The result reducers already act on the whole presenter State, while the others are
        // lifted first.
        return Observable.merge(
                quizResultEvents,
                hideAnnounceEvents.toStateReducers()
        )
    }

    private fun buildQuizModeReducers(events: Observable<ArticleLivePresenter.Event>): Observable<(QuizState) -> QuizState> {
        // Compares whole Quiz objects, so any change to the quiz re-emits, not just a change of
        // status.
        return events
                .ofType(ArticleLivePresenter.Event.OnQuizReceive::class.java)
                .distinctUntilChanged { t1, t2 -> t1.quiz == t2.quiz }
                .map { (quiz) ->
                    { state: QuizState ->
                        state.copy(
                                status = quiz.status,
                                remainingCount = quiz.questionResults.lastOrNull()
                                        ?.options
                                        ?.find { it.isAnswer }
                                        ?.selectedUserCount,
                                displayProgress = quiz.displayProgress,
                                quizMode = if (quiz.displayProgress) {
                                    // When displayProgress is true the quiz uses the normal mode;
                                    // otherwise it uses Janken mode with the current index.
                                    QuizState.QuizMode.NormalQuiz
                                } else {
                                    QuizState.QuizMode.Janken(
                                            currentIndex = quiz.currentQuestionIndex,
                                            canAnswer = hasAnswered(quiz)
                                    )
                                },
                                canAnswer = hasAnswered(quiz)
                        )
                    }
                }
    }

    /**
     * Wraps a QuizState reducer so it replaces only quizState inside the presenter State and
     * leaves every other field as it is.
     */
    private fun Observable<(QuizState) -> QuizState>.toStateReducers(): Observable<(ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
        return map { reducer -> { state: ArticleLivePresenter.State -> state.copy(quizState = reducer(state.quizState)) } }
    }

    /**
     * Handles the dialog-closing events, time-up and the revive (life card) request against the
     * server.
     */
    private fun buildReviveReducers(article: Article, liveVideo: Article.LiveVideo, events: Observable<ArticleLivePresenter.Event>): Observable<(ArticleLivePresenter.State) -> ArticleLivePresenter.State> {

        return Observable.merge(
                events
                        .mapNotNull {
                            when (it) {
                                // Time-up hides any open question dialog and shows the time-up
                                // caution in one step.
                                ArticleLivePresenter.Event.OnQuizTimeUp -> {
                                    { state: QuizState ->
                                        state.copy(
                                                cautionDialogState = QuizState.CautionDialogState.ShowingTimeUpDialog,
                                                quizDialogState = QuizState.QuizDialogState.None
                                        )
                                    }
                                }
                                ArticleLivePresenter.Event.OnCloseQuizCautionDialog ->
                                    { state: QuizState ->
                                        state.copy(
                                                cautionDialogState = QuizState.CautionDialogState.None
                                        )
                                    }
                                // Closing the win dialog falls back to the winners list without
                                // sound. Any other dialog state is left unchanged.
                                ArticleLivePresenter.Event.OnCloseQuizWinDialog ->
                                    { state: QuizState ->
                                        if (state.quizDialogState is QuizState.QuizDialogState.ShowingQuizWin) {
                                            state.copy(
                                                    quizDialogState = QuizState.QuizDialogState.ShowingWinners(state.quizDialogState.winners, withSound = false)
                                            )
                                        } else state
                                    }
                                else -> null
                            }
                        }
                        .toStateReducers(),
                events
                        .ofType(ArticleLivePresenter.Event.OnReviveClicked::class.java)
                        .flatMap {
                            // The life is recorded locally before the request, so reducers applied
                            // while it is in flight already treat the question as revived.
                            quizRepository.setLifeUsedQuestionId(it.quiz.id, it.question.id)
                            // flatMap keeps every click's request running, and each response
                            // yields its own reducer.
                            liveLifeRepository
                                    .useLife(liveVideo.bearerQuizToken, article.id, it.quiz.id, it.question.id)
                                    .map { response ->
                                        { state: ArticleLivePresenter.State ->
                                            when (response) {
                                                is LiveLifeRepository.LifeUseResponse.Success ->
                                                    state.copy(userSettingsState = state.userSettingsState.copy(
                                                            lifeCount = response.lifeCount,
                                                            invitationCode = response.invitationCode,
                                                            canEnterInvitationCode = !response.hasUsedInvitationCode
                                                    ))
                                                // ライフカードを使用できなかったので無効にする
                                                is LiveLifeRepository.LifeUseResponse.ServerError -> {
                                                    // Clearing happens inside the reducer, so the stored
                                                    // life is released only when the caller applies this
                                                    // function.
                                                    quizRepository.setLifeUsedQuestionId(it.quiz.id, null)
                                                    state.copy(toastMessage = response.message)
                                                }
                                                else -> {
                                                    // ライフカードを使用できなかったので無効にする
                                                    quizRepository.setLifeUsedQuestionId(it.quiz.id, null)
                                                    // Any response other than Success or ServerError
                                                    // clears the life in the same way and shows a fixed
                                                    // message instead of a server one.
                                                    state.copy(toastMessage = "復活カードを使用できませんでした")
                                                }
                                            }
                                        }
                                    }
                        }
        )
    }

    /**
     * True when every result either has the correct option stored as the answer or is the question
     * the life was spent on. An empty result list gives true. With q1 correct and q2 wrong but
     * revived, it gives true; without the revive on q2, it gives false.
     */
    private fun hasAnswered(quiz: Quiz): Boolean {
        return quiz.questionResults.none { questionResult ->
            val optionId = questionResult.options.find { it.isAnswer }?.id
            (optionId != quizRepository.getAnsweredOptionId(questionResult.questionId)
                    && questionResult.questionId != quizRepository.getLifeUsedQuestionId(quiz.id))
        }
    }

    /**
     * Each builder subscribes to events separately, and merge interleaves their reducers in
     * emission order.
     */
    operator fun invoke(
            article: Article,
            liveVideo: Article.LiveVideo,
            events: Observable<ArticleLivePresenter.Event>
    ): Observable<(ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
        return Observable.merge(
                buildProgressReducers(events).toStateReducers(),
                buildQuizModeReducers(events).toStateReducers(),
                buildQuizReceiveReducers(events).toStateReducers(),
                buildReviveReducers(article, liveVideo, events),
                buildStateReducers(events)
        )
    }

    /**
     * Immutable snapshot of the quiz UI that every reducer copies with changed fields.
     */
    data class QuizState(
            val status: Quiz.Status?,
            val remainingCount: Int?,
            val displayProgress: Boolean,
            val quizMode: QuizMode?,
            val progress: List<ProgressItem>,
            val cautionDialogState: CautionDialogState,
            val quizDialogState: QuizDialogState,
            val lifeUsedCounts: Map<String, Int>,
            val canAnswer: Boolean
    ) {
        companion object {
            /**
             * remainingCount starts at 0, while the mode reducer may later set it to null.
             */
            private val INITIAL_STATE =
                    QuizState(
                            status = null,
                            remainingCount = 0,
                            displayProgress = false,
                            quizMode = null,
                            progress = emptyList(),
                            cautionDialogState = CautionDialogState.None,
                            quizDialogState = QuizState.QuizDialogState.None,
                            lifeUsedCounts = emptyMap(),
                            canAnswer = false
                    )

            val initialState: QuizState get() = INITIAL_STATE
        }

        /**
         * Slot states for the progress bar, chosen in buildProgressReducers.
         */
        enum class ProgressItem {
            Blank, Correct, Incorrect, Ongoing, DisabledOngoing, UsedLife, NotAnswered
        }

        sealed class QuizMode {
            /**
             * canAnswer holds the result of hasAnswered at the time the quiz was received.
             */
            data class Janken(val currentIndex: Int, val canAnswer: Boolean) : QuizMode()

            object NormalQuiz : QuizMode()
        }

        sealed class QuizDialogState {
            data class ShowingQuizWin(val winners: List<Quiz.Winner>) : QuizDialogState()

            data class ShowingWinners(val winners: List<Quiz.Winner>, val withSound: Boolean) : QuizDialogState()

            /**
             * startAt and endAt are device-clock milliseconds, already shifted from server time.
             */
            data class ShowingQuestion(val quiz: Quiz, val question: Quiz.Question, val canAnswer: Boolean, val startAt: Long, val endAt: Long, val selectedOptionId: String?) : QuizDialogState()

            data class ShowingQuestionResult(val quiz: Quiz, val question: Quiz.Question, val questionResult: Quiz.QuestionResult, val selectedOptionId: String?, val canUseHeart: Boolean) : QuizDialogState()

            object None : QuizDialogState()
        }

        sealed class CautionDialogState {
            /**
             * isLifeAvailable decides whether the dialog closes on its own at the next status.
             */
            data class ShowingIncorrectDialog(
                    val invitationCode: String,
                    val quiz: Quiz,
                    val question: Quiz.Question,
                    val isLifeAvailable: Boolean,
                    val hasLifeUsed: Boolean
            ) : CautionDialogState()

            object ShowingAlreadyStartedDialog : CautionDialogState()

            object ShowingTimeUpDialog : CautionDialogState()

            object None : CautionDialogState()
        }
    }
}
