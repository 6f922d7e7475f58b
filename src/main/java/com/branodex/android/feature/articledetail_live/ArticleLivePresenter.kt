/*
 * Drives a live-video article screen by folding every input into one immutable State and rendering
 * only what changed. UI callbacks and repository streams become `(State) -> State` reducers. These
 * are merged, applied in order by `scan` on one shared single-thread scheduler, turned into a
 * ViewState, diffed against the last rendered ViewState, and handed to `render` and `renderQuiz`
 * on the main thread. Side tasks run beside that pipeline: a five-second heartbeat log, play/stop
 * watch-time logging, follow state, Twitter sharing, invitation codes and challenge-progress
 * toasts. `setup` must run before any other call. `onPause` and `onResume` tear down and rebuild
 * the subscriptions, and the accumulated state carries over between them.
 */
package com.branodex.android.feature.articledetail_live

import android.os.Handler

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.ArticleActionRepository
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.ChallengeRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LegacyArticleAdRepository
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.domain.repository.LiveQuizRepository.PostAnswerResponse
import com.branodex.android.domain.repository.LiveVideoProgramRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.PointChallengeRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TwitterRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.LiveTitle
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData.Comment
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData.Status
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData.StatusCode
import com.branodex.android.entity.Quiz
import com.branodex.android.entity.ShareTarget
import com.branodex.android.entity.TelopResponse
import com.branodex.android.entity.TelopResponse.Telop
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.delay
import com.branodex.android.extension.executeInBackground
import com.branodex.android.extension.isAnyOf
import com.branodex.android.extension.post
import com.branodex.android.extension.switch
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.visibleLength
import com.branodex.android.feature.articledetail_live.ArticleLiveContract.CommentRow
import com.branodex.android.feature.articledetail_live.ArticleLiveContract.LiveStatus
import com.branodex.android.feature.articledetail_live.ArticleLiveContract.ViewType
import com.branodex.android.feature.articledetail_live.QuizReducers.QuizState
import com.branodex.android.feature.quiz.view.callback.LiveShareCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ShareNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.domain.repository.LiveVideoStreamRepository.DetailData
import com.branodex.android.entity.Balance
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData
import com.branodex.android.extension.log
import com.branodex.client.schema.action.LiveComment
import com.branodex.client.schema.action.LiveLike
import com.branodex.client.schema.action.LiveView
import com.branodex.client.schema.log.AnswerQuiz
import com.branodex.client.schema.log.ClickPointChallengeToast
import com.branodex.client.schema.log.FollowLiveProgram
import com.branodex.client.schema.log.ImpPointChallengeToast
import com.branodex.client.schema.log.LiveHeartbeat
import com.branodex.client.schema.log.ShareInvitationCode
import com.branodex.client.schema.log.StartLive
import com.branodex.client.schema.log.StopLive
import com.branodex.client.schema.log.UnFollowLiveProgram
import com.branodex.client.schema.log.UseLiveLife

import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

import javax.inject.Inject

import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.functions.Action1
import rx.functions.Func1

import timber.log.Timber

/**
 * Implements LiveShareCallback so the invitation-share UI reports back here. BasePresenter
 * supplies `location`, `autoUnsubscribe`, `startSubscribing` and `stopSubscribing`.
 */
class ArticleLivePresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val preferenceRepository: PreferenceRepository,
    private val liveVideoStreamRepository: LiveVideoStreamRepository,
    private val twitterRepository: TwitterRepository,
    private val kinesisRepository: KinesisRepository,
    private val articleActionRepository: ArticleActionRepository,
    private val branodexLogRepository: BranodexLogRepository,
    private val abTestingsRepository: ABTestingsRepository,
    private val credentialRepository: CredentialRepository,
    private val quizRepository: LiveQuizRepository,
    private val liveVideoProgramRepository: LiveVideoProgramRepository,
    private val liveLifeRepository: LiveLifeRepository,
    private val quizReducers: QuizReducers,
    private val networkStateRepository: NetworkStateRepository,
    private val shareNavigator: ShareNavigator,
    private val challengeRepository: ChallengeRepository,
    private val legacyArticleAdRepository: LegacyArticleAdRepository,
    private val pointRepository: PointRepository,
    private val pointChallengeRepository: PointChallengeRepository,
    private val audioRepository: AudioRepository
) : BasePresenter(), LiveShareCallback {
    /**
     * Assigned in `setup`. Nearly every method reads it, so calling one before `setup` fails with
     * an uninitialized lateinit property.
     */
    lateinit var article: Article
    /**
     * Taken from `article.liveVideo` in `setup`, which throws if the article has none. Everything
     * after `setup` can therefore treat the live video as present.
     */
    lateinit var liveVideo: Article.LiveVideo
    /**
     * Set together with `lastTsReceiveDateTime` in `onReceiveTsProgramDateTime` and copied into
     * every heartbeat. Both stay null until the player reports its first timestamp.
     */
    private var lastTsProgramDateTime: Date? = null
    private var lastTsReceiveDateTime: Date? = null
    /**
     * Non-null exactly while a heartbeat loop is scheduled. `startHeartBeat` returns early when it
     * is set, so repeated play calls never start a second loop.
     */
    private var heartBeatHandler: Handler? = null
    /**
     * Tracks whether a StartLive has been logged without a matching StopLive. This keeps repeated
     * player callbacks from logging duplicate starts or stops.
     */
    private var livePlaying = false
    /**
     * Wall-clock milliseconds of the logged start. It is used to compute watch time in seconds and
     * is cleared when the stop is logged.
     */
    private var playStartTime: Long? = null

    lateinit var view: ArticleLiveContract.View

    /**
     * Lazy because it needs `liveVideo`, which only exists after `setup`. The first access fixes
     * the value for the presenter's lifetime.
     */
    override val location: Location by lazy {
        Location.LiveVideo(liveVideo.id)
    }

    /**
     * Single funnel for UI events into the reducer pipeline. A PublishSubject replays nothing, so
     * events sent while no pipeline is subscribed, such as between `onPause` and `onResume`, are
     * dropped.
     */
    private val eventSubject = PublishSubject.create<Event>()
    /**
     * The ViewState last handed to the renderer and the baseline for every diff. It is written on
     * the single-thread scheduler and read on the main thread by handlers such as `onResume` and
     * `onUserIconClicked`.
     */
    private var viewState = ViewState.initialState
    /**
     * The latest reduced State, written inside `scan`. A new subscription seeds `scan` with it, so
     * comments, counts and quiz state survive a pause. It is also the source of truth for
     * `isLiveVideoOnAir` and `onBackPressed`.
     */
    private var state = State.initialState
    /**
     * Local copy of the follow flag. `observeFollowing` and successful follow calls update it, and
     * `onFollowSettingClick` uses it to skip redundant requests.
     */
    private var following = false
    /**
     * Queue of challenge toasts. Only the head is shown, and removing it through
     * `onHideChallengeProgress` reveals the next one.
     */
    private val challengeProgresses = mutableListOf<ChallengeProgress>()
    /**
     * Set by `onPause` so that the next `onResume` restarts the subscriptions and rebuilds the
     * view-state pipeline.
     */
    private var needsResubscribe = false

    /**
     * Applies one diff to the view, touching each area only when its flag in ViewStateDiff is set.
     * Comments are the exception and are always passed with their DiffUtil result.
     */
    private fun render(
        viewState: ViewState,
        diff: ViewStateDiff
    ) {
        view.showComments(viewState.comments, diff.commentDiff)

        // Only increases are rendered. The second argument is false only when the diff equals the
        // whole count, meaning the previous count was 0. For example, 0→120 gives diff 120 and
        // passes false, while 120→125 gives diff 5 and passes true.
        if (diff.viewCountDiff > 0) {
            view.setViewCount(viewState.viewCount, viewState.viewCount != diff.viewCountDiff)
        }

        // Same rule as view count: a like count going from 40 to 43 passes diff 3 and true, and
        // the first load from 0 passes false.
        if (diff.likeCountDiff > 0) {
            view.setLikeCount(viewState.likeCount, diff.likeCountDiff, viewState.likeCount != diff.likeCountDiff)
        }

        // A count of zero hides the badge, which is how `OnLastCommentView` resetting the count
        // clears it.
        if (diff.hasNotViewedCommentCountChange) {
            if (viewState.notViewedCommentCount > 0) {
                view.setNotViewedCommentCount(viewState.notViewedCommentCount)
            } else {
                view.hideNotViewedCommentCount()
            }
        }

        // Telop changes are detected by id, so a telop with the same id but new content is not
        // re-shown. Each newly shown telop logs one View action.
        if (diff.hasTelopChange) {
            val telop = viewState.telop
            if (telop != null) {
                view.showTelop(telop)
                branodexLogRepository.action(Action.View, location, Target.LiveTelop(telop.id))
            } else {
                view.hideTelop()
            }
        }

        // Overlay rules in priority order: NotStarted with a tutorial hides the overlay so the
        // tutorial is visible. Next, a server image wins. Next, any non-OnAir code shows the
        // thumbnail. OnAir without an image shows bare video.
        if (diff.hasStatusChange && viewState.status != null) {
            val status = viewState.status

            if (status.status == StatusCode.NotStarted && liveVideo.tutorialMp4Url != null) {
                view.hideVideoOverlay()
            } else if (status.imageUrl != null) {
                status.imageUrl?.let { view.showVideoOverlay(it) }
            } else if (status.status != StatusCode.OnAir) {
                view.showVideoOverlay(liveVideo.playerThumbnailUrl)
            } else {
                view.hideVideoOverlay()
            }

            // The error message is re-shown on every status change that carries one, together with
            // the optional fallback URL.
            status.errorMessage?.let { view.showErrorMessage(it, status.fallBackYoutubeUrl) }

            // Playback is switched only when the status code itself changes. An OnAir status with
            // only a new image or message does not restart the stream.
            if (diff.hasStatusCodeChange) {
                when {
                    status.status == StatusCode.OnAir -> {
                        playLiveVideo()
                        showInvitationTooltipIfNeeded()
                        view.hideInfoWebview()
                    }
                    // Marks the quiz tutorial as seen and shows the info page while the tutorial
                    // clip plays.
                    status.status == StatusCode.NotStarted && liveVideo.tutorialMp4Url != null -> {
                        view.playVideo(liveVideo.tutorialMp4Url!!, true)
                        view.shrinkCommentInput()
                        view.hideInvitationToolTip()
                        preferenceRepository.liveQuizTutorialDisplayed = true
                        view.showInfoWebView(
                            article.url,
                            article.title,
                            following,
                            viewState.userSettingsState.lifeCount
                        )
                    }
                    else -> {
                        // Covers End and every other non-OnAir code: video and heartbeat stop and
                        // the info page takes over.
                        view.stopVideo()
                        view.shrinkCommentInput()
                        view.hideInvitationToolTip()
                        view.showInfoWebView(article.url, article.title, following, viewState.userSettingsState.lifeCount)
                        stopHeartBeat()
                    }
                }
            }

            // Runs on every status change, not only on code changes. Codes without a matching
            // branch leave the label as it was.
            when (viewState.status?.status) {
                StatusCode.NotStarted ->
                    view.setLiveStatus(LiveStatus.NotStarted)
                StatusCode.OnAir ->
                    view.setLiveStatus(LiveStatus.OnAir)
                StatusCode.End ->
                    view.setLiveStatus(LiveStatus.Ended)
                else -> Unit
            }
        } else if (viewState.status == null) {
            view.showVideoOverlay(liveVideo.playerThumbnailUrl)
        }

        // Re-applies settings, life count and the settings dot whenever any UserSettingState field
        // differs. A blank or null user name shows the dot that prompts the user to set one.
        if (diff.userSettingsState) {
            view.applyUserSettingsState(
                article.shareText,
                viewState.userSettingsState,
                abTestingsRepository.isBranodexPointForLiveEnabled
            )
            view.setLifeCount(viewState.userSettingsState.lifeCount)

            if (viewState.userSettingsState.userName.isNullOrBlank()) {
                view.showUserSettingDot()
            } else {
                view.hideUserSettingDot()
            }
        }
    }

    /**
     * Renders quiz progress and the two dialog layers. A caution dialog (time up, incorrect,
     * already started) sits above the quiz dialog (question, result, win, winners).
     */
    private fun renderQuiz(
        quizState: QuizState,
        quizDiff: QuizStateDiff,
        userSettingsState: UserSettingState
    ) {
        // NormalQuiz shows the progress bar. Janken calls `hideQuizProgress` with its index and
        // answer flag. Other modes leave the progress UI untouched.
        if (quizDiff.progressChanged || quizDiff.remainingCountChanged) {
            when (val quizMode = quizState.quizMode) {
                is QuizState.QuizMode.NormalQuiz ->
                    view.showQuizProgress(quizState.progress, quizState.remainingCount)
                is QuizState.QuizMode.Janken ->
                    view.hideQuizProgress(quizMode.currentIndex, quizState.remainingCount, quizMode.canAnswer)
                else -> Unit
            }
        }

        // On a caution change the old caution is hidden and the new one shown. When the new
        // caution is None, the pending quiz dialog is shown here and the result is true. The
        // quiz-dialog block below then skips showing it a second time in the same pass.
        val cautionDialogShown = quizDiff.cautionDialogDiff?.let { (prev, cur) ->
            view.hideInfoWebview()
            view.hideUserSettingView()
            hideCautionDialog(prev)
            showCautionDialog(cur, userSettingsState)
            when (cur) {
                QuizState.CautionDialogState.None -> {
                    showQuizDialog(quizState.quizDialogState)
                    true
                }
                else -> {
                    // A caution dialog is now up, so the quiz dialog beneath it is hidden until
                    // the caution returns to None.
                    hideQuizDialog(quizState.quizDialogState)
                    false
                }
            }
        } ?: false

        quizDiff.quizDialogDiff?.let { (prev, cur) ->
            view.hideInfoWebview()
            view.hideUserSettingView()
            // Quiz-dialog changes are applied directly only when no caution dialog is showing.
            // Otherwise they wait and surface through the caution-to-None path above.
            if (quizState.cautionDialogState.isAnyOf(QuizState.CautionDialogState.None::class)) {
                hideQuizDialog(prev)
                if (!cautionDialogShown) {
                    showQuizDialog(cur)
                }
            }
            // Exception: while the incorrect-answer dialog is up, a transition into or out of a
            // question result is still applied, so the result dialog can update under it.
            if (quizState.cautionDialogState is QuizState.CautionDialogState.ShowingIncorrectDialog &&
                (prev is QuizState.QuizDialogState.ShowingQuestionResult || cur is QuizState.QuizDialogState.ShowingQuestionResult)
            ) {
                hideQuizDialog(prev)
                if (!cautionDialogShown) {
                    showQuizDialog(cur)
                }
            }
        }

        // 回答結果が表示されている際に回答済みのいのちを使用した場合、回答結果のダイアログに反映させる。
        if (quizState.quizDialogState is QuizState.QuizDialogState.ShowingQuestionResult &&
            (quizDiff.lifeUsedCounts || quizDiff.quizDialogDiff != null || quizDiff.cautionDialogDiff != null)
        ) {
            // Questions with no entry in the map report 0 lives used.
            val lifeUsed = quizState.lifeUsedCounts[quizState.quizDialogState.question.id] ?: 0
            view.updateLifeUsedCounts(lifeUsed)
        }
    }

    /**
     * Projects State onto what the screen draws. `shouldShowWebView` and `isLoading` are dropped,
     * so a change to only those yields an equal ViewState that `distinctUntilChanged` filters out.
     */
    private fun toViewState(state: State): ViewState {
        // Blocks the scheduler thread until the credential stream emits, once per reduced state,
        // so a slow user-id source stalls the whole pipeline.
        val userId = credentialRepository.loadUserId().toBlocking().first().toLong()
        return ViewState(
            comments = state.comments.map {
                CommentRow(
                    comment = it,
                    // comments posted from this device carry -1 as user id
                    isMyComment = it.userId == -1L || it.userId == userId,
                    viewType = ViewType.Comment,
                    id = it.id
                )
            },
            viewCount = state.viewCount,
            likeCount = state.likeCount,
            status = state.status,
            notViewedCommentCount = state.notViewedCommentCount,
            telop = state.telop,
            quizState = state.quizState,
            userSettingsState = state.userSettingsState,
            toastMessage = state.toastMessage
        )
    }

    /**
     * Rows are the same item when their ids match, and unchanged when the CommentRow data classes
     * are equal. A row whose text or title changes under the same id therefore animates as a
     * change, not as a move.
     */
    private fun createDiffCallback(old: List<CommentRow>, new: List<CommentRow>): DiffUtil.Callback =
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition].id == new[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                old[oldItemPosition] == new[newItemPosition]
        }

    /**
     * Resolution order: the saved quality label, then the entry flagged default, then the first
     * entry. `first()` throws on an empty `hlsUrls`, so the list must hold at least one URL.
     */
    private fun getSelectedLiveVideoUrl(): Article.LiveVideo.LiveVideoUrl {
        val selectedQualityLabel = preferenceRepository.selectedLiveVideoQualityLabel
        return liveVideo.hlsUrls.find { it.label == selectedQualityLabel } ?: liveVideo.hlsUrls.find { it.default }
            ?: liveVideo.hlsUrls.first()
    }

    /**
     * Closes whichever caution dialog the given state describes. The `when` is exhaustive over the
     * states, so a new state must be added here and in `showCautionDialog`.
     */
    private fun hideCautionDialog(cautionDialogState: QuizState.CautionDialogState) {
        Timber.d("hideQuizCautionDialog:$cautionDialogState")
        when (cautionDialogState) {
            is QuizState.CautionDialogState.ShowingTimeUpDialog ->
                view.hideTimeUpDialog()
            is QuizState.CautionDialogState.ShowingIncorrectDialog ->
                view.hideIncorrectAnswerDialog()
            QuizState.CautionDialogState.ShowingAlreadyStartedDialog ->
                view.hideAlreadyStartedDialog()
            QuizState.CautionDialogState.None -> Unit
        }
    }

    /**
     * Counterpart of `showQuizDialog`. It receives the previous state from a diff, so only the
     * dialog that was actually on screen is closed.
     */
    private fun hideQuizDialog(quizDialogState: QuizState.QuizDialogState) {
        Timber.d("hideQuizDialog:$quizDialogState")
        when (quizDialogState) {
            is QuizState.QuizDialogState.ShowingQuestion ->
                view.hideQuestionDialog()
            is QuizState.QuizDialogState.ShowingQuestionResult ->
                view.hideQuestionResultDialog()
            is QuizState.QuizDialogState.ShowingQuizWin ->
                view.hideQuizWinDialog()
            is QuizState.QuizDialogState.ShowingWinners ->
                view.hideWinners()
            is QuizState.QuizDialogState.None -> Unit
        }
    }

    /**
     * Maps each stream status to a reducer. OnAir only replaces the status. Any other code also
     * resets the quiz to its initial state, so leaving the air clears an unfinished quiz.
     */
    private fun createStatusUpdates(
        liveVideo: Article.LiveVideo,
        statusObservable: Observable<Status>,
        events: Observable<Event>
    ): Observable<out (State) -> State> {
        // The first branch emits a no-op reducer for each OnAir status. This makes `scan` emit
        // again, and `distinctUntilChanged` drops the result when nothing visible changed.
        val stateChange = Observable.merge<(State) -> State>(
            statusObservable
                .filter { it.status == StatusCode.OnAir }
                .map { { prevState: State -> prevState } },
            statusObservable.map { status ->
                when (status.status) {
                    StatusCode.OnAir -> {
                        { prevState: State ->
                            prevState.copy(status = status)
                        }
                    }
                    else -> {
                        { prevState: State ->
                            prevState.copy(
                                status = status,
                                quizState = QuizState.initialState
                            )
                        }
                    }
                }
            }
        )

        return stateChange
    }

    /**
     * New progresses go to the end of the queue. The head is shown again even if it was already
     * visible.
     */
    private fun addChallengeProgresses(challenges: List<ChallengeProgress>) {
        challengeProgresses.addAll(challenges)
        challengeProgresses.firstOrNull()?.let {
            view.showChallengeProgress(challengeProgress = it)
        }
    }

    /**
     * `startHeartBeat` ignores the call when a loop is already running, so replaying after a
     * quality change keeps a single heartbeat.
     */
    private fun playLiveVideo() {
        view.playVideo(getSelectedLiveVideoUrl().url)
        startHeartBeat()
    }

    /**
     * Shown at most once per live video, and only to users with zero lives, since the tooltip
     * invites them to earn some.
     */
    private fun showInvitationTooltipIfNeeded() {
        if (!preferenceRepository.getLiveInvitationTooltipDisplayed(liveVideo.id) &&
            viewState.userSettingsState.lifeCount == 0
        ) {
            view.showInvitationTooltip()
            preferenceRepository.setLiveInvitationTooltipDisplayed(liveVideo.id)
        }
    }

    /**
     * Opens the caution dialog for the given state and logs one View action for it. The
     * incorrect-answer variant carries its own invitation code and life flags. The time-up variant
     * takes the code from the settings state.
     */
    private fun showCautionDialog(cautionDialogState: QuizState.CautionDialogState, userSettingsState: UserSettingState) {
        Timber.d("showQuizCautionDialog:$cautionDialogState")
        when (cautionDialogState) {
            QuizState.CautionDialogState.ShowingTimeUpDialog -> {
                view.showTimeUpDialog(article.shareText, userSettingsState.invitationCode)
                branodexLogRepository.action(Action.View, location, Location.timeOverDialog)
            }
            is QuizState.CautionDialogState.ShowingIncorrectDialog -> {
                view.showIncorrectAnswerDialog(
                    article.shareText,
                    cautionDialogState.invitationCode,
                    cautionDialogState.quiz,
                    cautionDialogState.question,
                    cautionDialogState.isLifeAvailable,
                    cautionDialogState.hasLifeUsed
                )
                branodexLogRepository.action(Action.View, location, Location.loseDialog)
            }
            QuizState.CautionDialogState.ShowingAlreadyStartedDialog -> {
                view.showAlreadyStartedDialog()
                branodexLogRepository.action(Action.View, location, Location.alreadyStartedDialog)
            }
            QuizState.CautionDialogState.None -> Unit
        }
    }

    /**
     * Opens the quiz dialog for the given state and logs a View action. Question and result views
     * include the question id in the log.
     */
    private fun showQuizDialog(quizDialogState: QuizState.QuizDialogState) {
        Timber.d("showQuizDialog:$quizDialogState")
        when (quizDialogState) {
            is QuizState.QuizDialogState.ShowingQuestion -> {
                view.showQuestionDialog(
                    quizDialogState.quiz,
                    quizDialogState.question,
                    quizDialogState.canAnswer,
                    quizDialogState.startAt,
                    quizDialogState.endAt,
                    quizDialogState.selectedOptionId
                )

                branodexLogRepository.action(
                    Action.View,
                    location,
                    Location.questionDialog,
                    actionParam = ActionParam.QuestionDialog(quizDialogState.question.id)
                )
            }
            is QuizState.QuizDialogState.ShowingQuestionResult -> {
                view.showQuestionResultDialog(
                    quizDialogState.quiz,
                    quizDialogState.question,
                    quizDialogState.questionResult,
                    quizDialogState.selectedOptionId
                )

                branodexLogRepository.action(
                    Action.View,
                    location,
                    Location.answerDialog,
                    actionParam = ActionParam.QuestionDialog(quizDialogState.question.id)
                )
            }
            is QuizState.QuizDialogState.ShowingQuizWin -> {
                // Only the first winner's reward is shown, so ShowingQuizWin must carry a
                // non-empty winner list or `first()` throws.
                view.showQuizWinDialog(
                    quizDialogState.winners.first().reward,
                    abTestingsRepository.isBranodexPointForLiveEnabled
                )
                branodexLogRepository.action(Action.View, location, Location.winDialog)
            }
            is QuizState.QuizDialogState.ShowingWinners -> {
                view.showWinners(quizDialogState.winners, quizDialogState.withSound)
                branodexLogRepository.action(Action.View, location, Location.winnersDialog)
            }
            QuizState.QuizDialogState.None -> Unit
        }
    }

    /**
     * Shown once, on the first keyboard open, and only while no Twitter account is linked.
     */
    private fun showTwitterTutorialIfNeeded() {
        if (!preferenceRepository.hasLiveTwitterTutorialDisplayed() && !twitterRepository.hasActiveAccount) {
            view.showTwitterTutorial()
            preferenceRepository.setLiveTwitterTutorialDisplayed(true)
        }
    }

    /**
     * Builds a self-rescheduling Runnable on a Handler bound to the calling thread's Looper. The
     * first LiveHeartbeat is sent 5 s after start and then every 5 s, each carrying network type,
     * current quality label and the last stream timestamps.
     */
    private fun startHeartBeat() {
        if (heartBeatHandler != null) {
            return
        }

        heartBeatHandler = Handler()

        val runnable = object : Runnable {
            override fun run() {
                kinesisRepository.add(
                    LiveHeartbeat(
                        location = location.convertToLogLocation(),
                        liveVideoId = liveVideo.id,
                        network = networkStateRepository.getNetworkType().convertToLogNetworkType(),
                        quality = getSelectedLiveVideoUrl().label,
                        lastTsProgramDateTime = lastTsProgramDateTime,
                        lastTsReceiveDateTime = lastTsReceiveDateTime,
                        currentDateTime = Date()
                    )
                )
                // Re-posts through the field, so once `stopHeartBeat` nulls it a running tick does
                // not schedule another.
                heartBeatHandler?.postDelayed(this, 5_000)
            }
        }

        // The Runnable is not run immediately, so a heartbeat stopped within 5 s of starting sends
        // nothing.
        heartBeatHandler?.postDelayed(runnable, 5_000)
    }

    private fun stopHeartBeat() {
        // A null token removes every pending callback on this Handler, ending the loop.
        heartBeatHandler?.removeCallbacksAndMessages(null)
        heartBeatHandler = null
    }

    /**
     * Builds the whole reducer pipeline. Events move to the computation scheduler, reducers are
     * applied serially on the single-thread scheduler, and results are rendered on the main
     * thread. It runs from `setup` and again from `onResume` after a pause.
     */
    private fun subscribeViewState() {
        // Buffers events rather than failing when the downstream scheduler lags behind bursts such
        // as many likes or comments.
        val result = eventSubject
            .onBackpressureBuffer()
            .observeOn(Schedulers.computation())

        // The stream exposes both a data stream (comments and counts) and a status stream. Both
        // feed the merge below.
        val detailStream = liveVideoStreamRepository.liveDetail(article.id, liveVideo.id)

        // Every source produces a reducer. Merge order does not matter because `scan` applies each
        // one to the latest accumulated state as it arrives. Events with no reducer here map to
        // null and are dropped by `mapNotNull`.
        val stateChanges = Observable.merge<(State) -> State>(
            detailStream.dataObservable.mapNotNull { data -> DetailDataMapper(data) },
            createStateChanges(result),
            quizReducers.invoke(article, liveVideo, result),
            createStatusUpdates(liveVideo, detailStream.statusObservable, result),
            result.mapNotNull { event ->
                when (event) {
                    is Event.OnComment -> {
                        { prevState: State ->
                            prevState.copy(comments = prevState.comments + event.comment)
                        }
                    }
                    is Event.OnInsertNotvisibleComment -> {
                        { prevState: State ->
                            prevState.copy(notViewedCommentCount = prevState.notViewedCommentCount + event.count)
                        }
                    }
                    is Event.OnLastCommentView -> {
                        { prevState: State ->
                            prevState.copy(notViewedCommentCount = 0)
                        }
                    }
                    is Event.OnLike -> {
                        { prevState: State ->
                            prevState.copy(likeCount = prevState.likeCount + 1)
                        }
                    }
                    is Event.OnTelopReceive -> {
                        { prevState: State ->
                            prevState.copy(telop = event.telopResponse?.telop?.firstOrNull())
                        }
                    }
                    is Event.OnToastMessageDisplayed -> {
                        { prevState: State ->
                            prevState.copy(toastMessage = null)
                        }
                    }
                    else -> null
                }
            }
        )

        // Seeded with the current `state` so a resubscribe continues from where the last pipeline
        // stopped. The side effect inside `scan` keeps the field in step for readers outside the
        // stream.
        val s = stateChanges
            .observeOn(singleThreadScheduler)
            .scan(state) { accumulatedState, stateChange ->
                stateChange(accumulatedState)
                    .also { state = it }
            }
            // Stateは値の変化の有無にかかわらず、イベントが発行されるさいに常にstateChangeからnextされるので、同じものであれば無視する。
            .map { state ->
                // stateからviewStateを構築する
                toViewState(state)
            }
            .distinctUntilChanged()
            .map { state ->
                val diffResult = DiffUtil.calculateDiff(
                    createDiffCallback(viewState.comments, state.comments),
                    true
                )

                // Every field is compared against `viewState`, the last emitted value. For
                // example, a previous like count of 10 and a new one of 13 give `likeCountDiff` 3.
                state to ViewStateDiff(
                    commentDiff = diffResult,

                    viewCountDiff = state.viewCount - viewState.viewCount,
                    likeCountDiff = state.likeCount - viewState.likeCount,

                    hasStatusChange = state.status != viewState.status,
                    hasStatusCodeChange = state.status?.status != viewState.status?.status,

                    hasNotViewedCommentCountChange = state.notViewedCommentCount != viewState.notViewedCommentCount,
                    hasTelopChange = state.telop?.id != viewState.telop?.id,

                    quizDiff = QuizStateDiff(
                        progressChanged = state.quizState.progress != viewState.quizState.progress ||
                            state.quizState.displayProgress != viewState.quizState.displayProgress,
                        remainingCountChanged = state.quizState.remainingCount != viewState.quizState.remainingCount,
                        cautionDialogDiff = (viewState.quizState.cautionDialogState to state.quizState.cautionDialogState).takeIf {
                            // The pair is kept only when the caution state changed, so a null diff
                            // means leave the caution layer alone.
                            it.first != it.second
                        },
                        quizDialogDiff = (viewState.quizState.quizDialogState to state.quizState.quizDialogState).takeIf {
                            // Same rule for the quiz dialog: the pair holds the previous and
                            // current states only when they differ.
                            it.first != it.second
                        },
                        lifeUsedCounts = state.quizState.lifeUsedCounts != viewState.quizState.lifeUsedCounts
                    ),

                    userSettingsState = state.userSettingsState != viewState.userSettingsState,
                    invitationCode = state.userSettingsState.invitationCode != viewState.userSettingsState.invitationCode,
                    toastMessage = state.toastMessage != viewState.toastMessage
                ).also {
                    // Advances the baseline before the render runs on the main thread. Each diff
                    // is therefore computed against the previous emission, not against what was
                    // last drawn.
                    viewState = state
                }
            }

        // Rendering and the follow-up events run on the main thread. Errors are only logged, and
        // an error also ends this subscription.
        s.autoUnsubscribe()
            .observeOnMainThread()
            .subscribe(
                { (state, diff) ->
                    Timber.d("telop -> ${state.telop} diff -> ${diff.hasTelopChange}")

                    // `render` runs before `renderQuiz`, so status side effects such as stopping
                    // video are applied before quiz dialogs change.
                    render(state, diff)
                    renderQuiz(state.quizState, diff.quizDiff, state.userSettingsState)

                    // Fed back into the event stream for other reducers once a non-blank
                    // invitation code first appears or changes.
                    if (diff.invitationCode && state.userSettingsState.invitationCode.isNotBlank()) {
                        eventSubject.onNext(Event.OnLifeStatusLoaded)
                    }

                    // Shows the toast once, then sends an event that resets `toastMessage` to
                    // null. The same text arriving later therefore counts as a change and shows
                    // again.
                    if (diff.toastMessage && state.toastMessage != null) {
                        view.showToast(state.toastMessage)
                        eventSubject.onNext(Event.OnToastMessageDisplayed)
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * Opening the info page hides the invitation tooltip. Closing it lets the tooltip appear if
     * its once-only rule still allows.
     */
    private fun toggleInfoWebView(visibility: Boolean) {
        if (visibility) {
            view.hideInvitationToolTip()
            view.showInfoWebView(article.url, article.title, following, viewState.userSettingsState.lifeCount)
        } else {
            view.hideInfoWebview()
            showInvitationTooltipIfNeeded()
        }
    }

    /**
     * Keeps `following` and the follow button in step with the repository for the presenter's
     * lifetime.
     */
    private fun observeFollowing() {
        liveVideoProgramRepository
            .isFollowing(liveVideo.liveVideoProgramId)
            .observeOnMainThread()
            .autoUnsubscribe()
            .subscribe({
                following = it
                view.updateFollowingState(it)
            },
                { Timber.e(it) }
            )
    }

    /**
     * Reducers for the user-settings area. Lives, invitation code and title come from
     * repositories, and the saved user name is read once at subscription. Later name input,
     * settings clicks and invitation codes come from events.
     */
    private fun createStateChanges(events: Observable<Event>): Observable<out (State) -> State> {
        // Failures of the life-status and title requests are swallowed as empty streams, leaving
        // the initial settings values in place.
        return Observable.merge<(State) -> State>(
            liveLifeRepository
                .getLifeStatue(liveVideo.bearerQuizToken)
                .map { lifeStatus ->
                    { prevState: State ->
                        prevState.copy(
                            userSettingsState = prevState.userSettingsState.copy(
                                lifeCount = lifeStatus.lifeCount,
                                invitationCode = lifeStatus.invitationCode,
                                canEnterInvitationCode = !lifeStatus.hasUsedInvitationCode
                            )
                        )
                    }
                }
                .onErrorResumeNext { Observable.empty() },
            challengeRepository
                .getSelectedTitle()
                .map { title ->
                    { prevState: State ->
                        prevState.copy(
                            userSettingsState = prevState.userSettingsState.copy(title = title)
                        )
                    }
                }
                .onErrorResumeNext { Observable.empty() },
            Observable.fromCallable {
                { prevState: State ->
                    prevState.copy(
                        userSettingsState = prevState.userSettingsState.copy(
                            userName = preferenceRepository.liveUserName
                        )
                    )
                }
            },
            events.ofType(Event.OnUserNameInput::class.java).map { event ->
                { prevState: State ->
                    prevState.copy(
                        userSettingsState = prevState.userSettingsState.copy(userName = event.userName)
                    )
                }
            },
            events.ofType(Event.OnClickToUserSettings::class.java).flatMap {
                // The A/B flag is read on each settings click, so a click fetches either the point
                // balance or the reward sum, never both.
                if (abTestingsRepository.isBranodexPointForLiveEnabled) {
                    pointRepository
                        .loadBalance()
                        .map { it.amount }
                        .onErrorResumeNext {
                            Timber.e(it)
                            // A failed balance load is logged and shown as 0 points.
                            Observable.just(0)
                        }
                        .map { pointSum ->
                            { prevState: State ->
                                prevState.copy(
                                    userSettingsState = prevState.userSettingsState.copy(pointSum = pointSum)
                                )
                            }
                        }
                } else {
                    // A failed reward-sum request falls back to 0 without logging.
                    quizRepository
                        .fetchRewardsSum()
                        .onErrorResumeNext { Observable.just(0) }
                        .map { rewardSum ->
                            { prevState: State ->
                                prevState.copy(
                                    userSettingsState = prevState.userSettingsState.copy(rewardSum = rewardSum)
                                )
                            }
                        }
                }
            },
            events.ofType(Event.OnInvitationCodeInput::class.java).flatMap {
                // Each submitted code starts its own activation request. The response reaches
                // State through ActivateResponseMapper.
                liveLifeRepository
                    .activateInvitation(liveVideo.bearerQuizToken, it.invitationCode)
                    .map(ActivateResponseMapper)
            }
        )
    }

    //
    // Public API
    //

    data class State(
        val comments: List<Comment>,
        val viewCount: Int,
        val likeCount: Int,
        val status: Status?,
        val notViewedCommentCount: Int,
        val telop: Telop?,
        val quizState: QuizState,
        val toastMessage: String?,
        val userSettingsState: UserSettingState,
        val shouldShowWebView: Boolean,
        val isLoading: Boolean = false
    ) {
        /**
         * Starting point for a fresh presenter: no status, so `render` shows the thumbnail overlay
         * until the stream reports one.
         */
        companion object {
            val initialState = State(
                comments = listOf(),
                viewCount = 0,
                likeCount = 0,
                status = null,
                notViewedCommentCount = 0,
                telop = null,
                quizState = QuizState.initialState,
                toastMessage = null,
                userSettingsState = UserSettingState.initialState,
                shouldShowWebView = false
            )
        }
    }

    /**
     * The renderable projection of State, compared by data-class equality both in
     * `distinctUntilChanged` and in the diff step.
     */
    data class ViewState(
        val comments: List<CommentRow>,
        val viewCount: Int,
        val likeCount: Int,
        val status: LiveVideoStreamResponse.LiveVideoStreamData.Status?,
        val notViewedCommentCount: Int,
        val telop: TelopResponse.Telop?,
        val quizState: QuizState,
        val userSettingsState: UserSettingState,
        val toastMessage: String?
    ) {
        /**
         * Also the first diff baseline, so the first real state renders every field that differs
         * from these defaults.
         */
        companion object {
            val initialState = ViewState(
                comments = listOf(),
                viewCount = 0,
                likeCount = 0,
                status = null,
                notViewedCommentCount = 0,
                telop = null,
                quizState = QuizState.initialState,
                userSettingsState = UserSettingState.initialState,
                toastMessage = null
            )
        }
    }

    /**
     * Settings-panel data. The invitation code is an empty string until the life status loads,
     * which is why a blank code skips the `OnLifeStatusLoaded` event.
     */
    data class UserSettingState(
        val userName: String?,
        val lifeCount: Int,
        val rewardSum: Int,
        val pointSum: Int,
        val invitationCode: String,
        val canEnterInvitationCode: Boolean,
        val title: LiveTitle?
    ) {
        companion object {
            val initialState = UserSettingState(
                userName = null,
                lifeCount = 0,
                rewardSum = 0,
                pointSum = 0,
                invitationCode = "",
                canEnterInvitationCode = false,
                title = null
            )
        }
    }

    /**
     * One flag per render area, plus count deltas for views and likes. Only increases are drawn.
     */
    data class ViewStateDiff(
        val commentDiff: DiffUtil.DiffResult,
        val viewCountDiff: Int,
        val likeCountDiff: Int,
        val hasStatusChange: Boolean,
        val hasStatusCodeChange: Boolean,
        val hasNotViewedCommentCountChange: Boolean,
        val hasTelopChange: Boolean,
        val quizDiff: QuizStateDiff,
        val userSettingsState: Boolean,
        val invitationCode: Boolean,
        val toastMessage: Boolean
    )

    /**
     * Dialog changes are kept as previous-to-current pairs so the renderer can hide the old dialog
     * before showing the new one.
     */
    data class QuizStateDiff(
        val progressChanged: Boolean,
        val remainingCountChanged: Boolean,
        val cautionDialogDiff: Pair<QuizState.CautionDialogState, QuizState.CautionDialogState>?,
        val quizDialogDiff: Pair<QuizState.QuizDialogState, QuizState.QuizDialogState>?,
        val lifeUsedCounts: Boolean
    )

    /**
     * Everything the UI can tell the pipeline. Some events are reduced in this class, and the rest
     * are left to the quiz reducers or the status stream, which receive the same event stream.
     */
    sealed class Event {
        data class OnComment(val comment: Comment) : Event()
        /**
         * Count of comments inserted off-screen, added to the unread badge.
         */
        data class OnInsertNotvisibleComment(val count: Int) : Event()
        data class OnQuizReceive(val quiz: Quiz, val timestamp: Long) : Event()
        data class OnTelopReceive(val telopResponse: TelopResponse?) : Event()
        /**
         * Also emitted from `onUserNameInput` after the name is saved, so State and preferences
         * agree.
         */
        data class OnUserNameInput(val userName: String?) : Event()
        data class OnInvitationCodeInput(val invitationCode: String) : Event()
        /**
         * Carries the quiz and question the life is spent on.
         */
        data class OnReviveClicked(val quiz: Quiz, val question: Quiz.Question) : Event()

        /**
         * Emitted by the pipeline itself when a non-blank invitation code appears.
         */
        object OnLifeStatusLoaded : Event()
        object OnQuizTimeUp : Event()
        object OnToastMessageDisplayed : Event()
        object OnCloseQuizCautionDialog : Event()
        object OnCloseQuizWinDialog : Event()
        object OnLike : Event()
        object OnLastCommentView : Event()
        object OnClickToUserSettings : Event()
        object OnClickToInvitationHelp : Event()
    }

    /**
     * Order matters: the fields are assigned before the view is touched, because
     * `getSelectedLiveVideoUrl` and `location` read `liveVideo`. The pipeline is subscribed before
     * the first LiveView log and the stream start.
     */
    fun setup(
        view: ArticleLiveContract.View,
        article: Article
    ) {
        this.article = article
        // An article without a live video is rejected here instead of failing later on a null.
        this.liveVideo = article.liveVideo ?: throw IllegalArgumentException()
        this.view = view

        // The toggle shows on only when the user enabled sharing and an account is still linked.
        view.setTwitterToggle(preferenceRepository.isLiveTwitterIntegrationEnabled && twitterRepository.hasActiveAccount)
        view.showCurrentVideoQuality(getSelectedLiveVideoUrl().label)

        if (liveVideo.forceUpdate) {
            view.showForceUpdate()
        }

        subscribeViewState()

        observeFollowing()

        // Logged here and again on every `onResume`.
        kinesisRepository.add(
            LiveView(
                articleId = article.id,
                location = location.convertToLogLocation()
            )
        )

        liveVideoStreamRepository.onShowLiveDetail(article)

        // Deferred so the view is sized after the current setup work finishes.
        post {
            view.setContentSize(liveVideo.height, liveVideo.width)
        }
    }

    /**
     * These forwarders only push events, so they have no effect while the pipeline is
     * unsubscribed.
     */
    fun onReceiveQuiz(quiz: Quiz, timestamp: Long) {
        eventSubject.onNext(Event.OnQuizReceive(quiz, timestamp))
    }

    fun onReceiveTelop(telopResponse: TelopResponse?) {
        eventSubject.onNext(Event.OnTelopReceive(telopResponse))
    }

    fun onAddNotVisibleComments(count: Int) {
        eventSubject.onNext(Event.OnInsertNotvisibleComment(count))
    }

    /**
     * Validates the comment, hides the input, and after a short delay logs it, optionally tweets
     * it, and inserts it locally.
     */
    fun onCommentInput(text: String) {
        // An empty comment only shows a toast and nothing is sent.
        if (text.isEmpty()) {
            view.showToast("コメントを入力してください")
            return
        }

        // Length is measured with `visibleLength`, and more than 30 rejects the comment with a
        // toast.
        if (text.visibleLength > 30) {
            view.showToast("30文字以内で入力してください")
            return
        }

        view.clearCommentInputAndHide()

        delay(300) {
            val tweetEnabled = preferenceRepository.isLiveTwitterIntegrationEnabled && twitterRepository.hasActiveAccount

            // A fresh UUID is used both in the log record and in the local Comment below.
            // CommentsMergeStateUpdate skips any incoming comment whose id is already in State.
            val liveComment = LiveComment(
                id = UUID.randomUUID().toString(),
                userName = preferenceRepository.liveUserName,
                articleId = article.id,
                text = text,
                isSharedOnTwitter = tweetEnabled,
                liveVideoProgramId = liveVideo.liveVideoProgramId.toInt()
            )
            // Sent with `addNow` rather than `add`, unlike most logs in this class.
            kinesisRepository.addNow(liveComment)

            if (tweetEnabled) {
                twitterRepository.tweetWithComment(text, article)
            }
            Timber.d("dev_user: コメント流すよ")

            // The -1 user id makes `toViewState` mark the row as the user's own. The title is read
            // from the shared `state` at send time.
            eventSubject.onNext(
                Event.OnComment(
                    Comment(
                        id = liveComment.id,
                        userId = -1,
                        userName = liveComment.userName,
                        text = liveComment.text,
                        title = state.userSettingsState.title
                    )
                )
            )
        }
    }

    /**
     * Posts the answer, reports failures to the user, and logs one AnswerQuiz per response, with
     * error type and message fields set according to the response kind.
     */
    fun onQuizOptionSelected(quiz: Quiz, question: Quiz.Question, option: Quiz.Question.Option) {
        quizRepository.postAnswer(
            token = liveVideo.bearerQuizToken,
            quizId = quiz.id,
            questionId = question.id,
            optionId = option.id,
            userName = preferenceRepository.liveUserName
        )
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { response ->
                when (response) {
                    is PostAnswerResponse.Success -> Unit
                    is PostAnswerResponse.NetworkError ->
                        view.showPostAnswerError("ネットワークエラーが発生したため解答できませんでした。 安定した環境でクイズに参加してください。")
                    is PostAnswerResponse.ServerError ->
                        view.showPostAnswerError(response.message)
                }

                kinesisRepository.add(
                    AnswerQuiz(
                        userName = preferenceRepository.liveUserName,
                        liveVideoId = liveVideo.id,
                        quizId = quiz.id,
                        questionId = question.id,
                        optionId = option.id,
                        errorType = when (response) {
                            // Success leaves both error fields null. Only the matching message
                            // field is filled for the two error kinds.
                            PostAnswerResponse.Success -> null
                            is PostAnswerResponse.NetworkError -> AnswerQuiz.ErrorType.NetworkError
                            is PostAnswerResponse.ServerError -> AnswerQuiz.ErrorType.ServerError
                        },
                        serverErrorMessage = (response as? PostAnswerResponse.ServerError)?.message,
                        clientErrorMessage = (response as? PostAnswerResponse.NetworkError)?.message
                    )
                )
            }

        // Logged right away, before the server answers, so the click is recorded even when posting
        // fails.
        branodexLogRepository.action(
            Action.Click,
            Location.questionDialog,
            Target.answerButton,
            actionParam = ActionParam.OptionSelect(
                questionId = question.id,
                optionId = option.id
            )
        )

        // Answering also advances the quiz-answer challenge. Any progresses returned join the
        // toast queue.
        pointChallengeRepository
            .progressChallenge(
                triggerType = ChallengeProgress.TriggerType.QuizAnswer,
                trigger = ChallengeProgress.ChallengeTrigger(
                    liveVideoId = article.liveVideo?.id
                )
            )
            .autoUnsubscribe()
            .subscribe { addChallengeProgresses(it) }
    }

    fun onInvitationCodeInput(invitationCode: String) {
        eventSubject.onNext(Event.OnInvitationCodeInput(invitationCode))
    }

    fun onLastCommentViewed() {
        eventSubject.onNext(Event.OnLastCommentView)
    }

    /**
     * Impression log only. The toast itself is shown by `addChallengeProgresses` or
     * `onHideChallengeProgress`.
     */
    fun onViewChallengeProgress(challenge: ChallengeProgress) {
        kinesisRepository.add(
            ImpPointChallengeToast(
                location = location.convertToLogLocation(),
                pointChallengeKey = challenge.key
            )
        )
    }

    fun onClickChallengeProgress(challenge: ChallengeProgress) {
        kinesisRepository.add(
            ClickPointChallengeToast(
                location = location.convertToLogLocation(),
                pointChallengeKey = challenge.key
            )
        )
        // An empty deeplink records the click without navigating.
        if (challenge.completionDeeplink.isNotEmpty()) {
            navigator.navigateToDeepLink(
                challenge.completionDeeplink,
                location.value,
                view.sourceLocation
            )
        }
    }

    /**
     * Removes the dismissed toast and shows the next one. An empty queue leaves nothing shown.
     */
    fun onHideChallengeProgress(challenge: ChallengeProgress) {
        challengeProgresses.remove(challenge)
        challengeProgresses.firstOrNull()?.let {
            view.showChallengeProgress(challengeProgress = it)
        }
    }

    /**
     * The A/B flag picks point history or the legacy reward list.
     */
    fun onClickRewardSumBack() {
        if (abTestingsRepository.isBranodexPointForLiveEnabled) {
            navigator.navigateToPointHistory(location)
        } else {
            navigator.navigateToRewardList()
        }
    }

    /**
     * Telops without an in-app deeplink ignore taps and are not logged.
     */
    fun onClickTelop(telop: Telop) {
        val url = telop.inAppDeeplink
        if (url != null) {
            navigator.navigateToDeepLink(url, location.value, Location.inAppRouting)
            branodexLogRepository.action(
                Action.Click,
                location,
                Target.LiveTelop(telop.id),
                actionParam = ActionParam.LiveTelop(url)
            )
        }
    }

    /**
     * Turning sharing on with no linked account goes through login first, and the preference is
     * enabled only once login succeeds.
     */
    fun onTwitterToggleChanged(isChecked: Boolean) {
        if (isChecked) {
            if (twitterRepository.hasActiveAccount) {
                preferenceRepository.isLiveTwitterIntegrationEnabled = true
            } else {
                // A null name means login failed: the toggle is switched back off and the
                // preference stays unchanged.
                navigator.navigateToTwitterLogin { name ->
                    if (name != null) {
                        twitterRepository.onLoggedIn(name)
                        preferenceRepository.isLiveTwitterIntegrationEnabled = true
                        view.showTwitterLoginSuccess()
                    } else {
                        view.showTwitterAuthFailed()
                        view.setTwitterToggle(false)
                    }
                }
            }
        } else {
            // Turning off only clears the preference. The account stays linked.
            preferenceRepository.isLiveTwitterIntegrationEnabled = false
        }
    }

    // called after having keyboard opened or closed
    fun onKeyboardOpenChanged(isOpen: Boolean) {
        if (isOpen) {
            view.expandCommentInput()
            view.scrollToBottom()
            // Hides the info page so the comment input and comments are visible while typing.
            toggleInfoWebView(false)
            showTwitterTutorialIfNeeded()
        } else {
            view.shrinkCommentInput()
        }
    }

    fun onYoutubeFallbackClicked(fallBackYoutubeUrl: String) {
        navigator.navigateToExternalBrowser(fallBackYoutubeUrl)
    }

    /**
     * Hides the unread badge directly. The State count is only reset when the view later reports
     * `onLastCommentViewed`.
     */
    fun onScrollToBottomClick() {
        view.scrollToBottom()
        view.hideNotViewedCommentCount()
    }

    fun onShareClick() {
        articleActionRepository.shareLive(article)
        branodexLogRepository.action(Action.Click, location, Target.liveShare)
    }

    /**
     * The event lets the quiz reducers apply the life. UseLiveLife is logged without waiting for
     * any result.
     */
    fun onReviveClick(quiz: Quiz, question: Quiz.Question) {
        eventSubject.onNext(Event.OnReviveClicked(quiz, question))
        kinesisRepository.add(
            UseLiveLife(
                liveVideoId = liveVideo.id,
                quizId = quiz.id,
                questionId = question.id
            )
        )
        branodexLogRepository.action(Action.Click, Location.loseDialog, Target.lifeButton)
    }

    /**
     * Each close handler sends the same close event to the reducers and also hides its dialog
     * immediately, without waiting for the next render.
     */
    fun onCloseTimeUpDialog() {
        eventSubject.onNext(Event.OnCloseQuizCautionDialog)
        view.hideTimeUpDialog()
        branodexLogRepository.action(Action.Click, Location.timeOverDialog, Target.watchButton)
    }

    fun onCloseIncorrectDialog() {
        eventSubject.onNext(Event.OnCloseQuizCautionDialog)
        view.hideIncorrectAnswerDialog()
        branodexLogRepository.action(Action.Click, Location.loseDialog, Target.watchButton)
    }

    fun onCloseAlreadyStartedDialog() {
        eventSubject.onNext(Event.OnCloseQuizCautionDialog)
        view.hideAlreadyStartedDialog()
        branodexLogRepository.action(Action.Click, Location.alreadyStartedDialog, Target.watchButton)
    }

    /**
     * Point history is shown with the flag on and the reward list with it off. The prize-button
     * click is logged only on the reward-list path.
     */
    fun onClickShowRewardInWinDialog() {
        if (abTestingsRepository.isBranodexPointForLiveEnabled) {
            navigator.navigateToPointHistory(location)
        } else {
            navigator.navigateToRewardList()
            branodexLogRepository.action(Action.Click, Location.winDialog, Target.prizeButton)
        }
    }

    /**
     * The close event lets the reducers move on from the win dialog, which is hidden here at once.
     */
    fun onCloseQuizWinDialog() {
        eventSubject.onNext(Event.OnCloseQuizWinDialog)
        view.hideQuizWinDialog()
        branodexLogRepository.action(Action.Click, Location.winDialog, Target.watchButton)
    }

    /**
     * Returns false and keeps the old name when the visible length exceeds 20. Otherwise it saves
     * and publishes the name and returns true.
     */
    fun onUserNameInput(input: String): Boolean {
        return if (input.visibleLength > 20) {
            view.showToast("ユーザー名は20文字以内で入力してください")
            false
        } else {
            preferenceRepository.liveUserName = input
            eventSubject.onNext(Event.OnUserNameInput(input))
            true
        }
    }

    /**
     * The settings panel opens at once with the current values. The click event fetches points or
     * rewards, and the panel is refreshed through `applyUserSettingsState` when that result
     * changes State.
     */
    fun onUserIconClicked() {
        eventSubject.onNext(Event.OnClickToUserSettings)
        view.showUserSettings(
            article.shareText,
            viewState.userSettingsState,
            abTestingsRepository.isBranodexPointForLiveEnabled
        )
    }

    /**
     * Unlike the settings panel, help reads `state`, the latest reduced value, not the last
     * rendered `viewState`.
     */
    fun onClickInvitationHelp() {
        eventSubject.onNext(Event.OnClickToInvitationHelp)
        view.showInvitationHelp(article.shareText, state.userSettingsState)
    }

    override fun onClickEnterInvitationCode() {
        view.showInvitationCodeInputDialog()
    }

    override fun showInvitationCodeInputDialog() {
        view.showInvitationCodeInputDialog()
    }

    /**
     * Always logs the share. Only the clipboard target gets a confirmation toast.
     */
    override fun onClickShareInvitationCode(shareText: String?, invitationCode: String, shareTarget: ShareTarget) {
        shareNavigator.shareInvitationCode(shareText, article, invitationCode, shareTarget)
        when (shareTarget) {
            ShareTarget.Clipboard ->
                view.showToast("コピーしました")
            else -> Unit
        }

        kinesisRepository.add(
            ShareInvitationCode(
                location = location.convertToLogLocation(),
                invitationCode = invitationCode,
                target = shareTarget.logTarget
            )
        )
    }

    fun onInfoWebviewDeeplinkClick(url: String) {
        navigator.navigateToDeepLink(url, location.value, location)
    }

    /**
     * Restores playback from the last rendered status before resubscribing. Without a status or
     * image the overlay is hidden.
     */
    fun onResume() {
        view.toggleAnimation(true)

        when {
            viewState.status?.status == StatusCode.OnAir -> playLiveVideo()
            viewState.status?.status == StatusCode.NotStarted && liveVideo.tutorialMp4Url != null ->
                view.playVideo(liveVideo.tutorialMp4Url!!, true)
            viewState.status?.imageUrl != null ->
                view.showVideoOverlay(viewState.status!!.imageUrl!!)
            else ->
                view.hideVideoOverlay()
        }

        // `startSubscribing` runs before `subscribeViewState`, so the rebuilt pipeline is tracked
        // by the restarted subscription handling.
        if (needsResubscribe) {
            startSubscribing()
            subscribeViewState()

            needsResubscribe = false
        }

        kinesisRepository.add(
            LiveView(
                articleId = article.id,
                location = location.convertToLogLocation()
            )
        )
    }

    /**
     * With background play enabled, video and heartbeat keep running. Subscriptions stop in either
     * case, and events sent until `onResume` are lost.
     */
    fun onPause() {
        if (!isLiveBackgroundPlayEnabled()) {
            view.stopVideo()
            stopHeartBeat()
        }

        view.toggleAnimation(false)

        stopSubscribing()

        needsResubscribe = true
    }

    /**
     * Receives the current visibility and flips it. Only opening the info page is logged.
     */
    fun onInfoIconClicked(currentInfoVisibility: Boolean) {
        val webviewVisibility = currentInfoVisibility.not()

        toggleInfoWebView(webviewVisibility)

        if (webviewVisibility) {
            branodexLogRepository.action(
                Action.Click,
                location,
                Target.liveInfo
            )
        }
    }

    /**
     * The label is saved first, so `getSelectedLiveVideoUrl` picks the new stream. Playback
     * restarts only when on air.
     */
    fun onVideoQualitySelected(label: String) {
        preferenceRepository.selectedLiveVideoQualityLabel = label
        if (viewState.status?.status == StatusCode.OnAir) {
            playLiveVideo()
        }
        view.showCurrentVideoQuality(label)

        branodexLogRepository.action(
            Action.SelectLiveQuality,
            location,
            Target.LiveQuality(label)
        )
    }

    fun onMoreClicked() {
        view.showVideoQualityDialog(liveVideo.hlsUrls, getSelectedLiveVideoUrl().label)
    }

    fun isBranodexPointEnabled(): Boolean {
        return abTestingsRepository.isBranodexPointForLiveEnabled
    }

    /**
     * Background play counts as enabled only when the stored setting equals Enable.
     */
    fun isLiveBackgroundPlayEnabled(): Boolean {
        return preferenceRepository.liveBackgroundPlaySetting == VideoSetting.LiveBackgroundPlay.Enable
    }

    /**
     * Reads `state`, not `viewState`, so it reflects the newest status even before it is rendered.
     */
    fun isLiveVideoOnAir(): Boolean {
        return state.status?.status == StatusCode.OnAir
    }

    fun onForceUpdateOk() {
        navigator.navigateToPlayStore()
    }

    /**
     * No-op when the requested value equals the local flag.
     */
    fun onFollowSettingClick(following: Boolean) {
        if (following == this.following) {
            return
        }

        val command = following.switch(
            liveVideoProgramRepository.follow(liveVideo.liveVideoProgramId),
            liveVideoProgramRepository.unfollow(liveVideo.liveVideoProgramId)
        )

        // On success the flag is updated. On failure the old flag is pushed back to the view so
        // the control reverts.
        command
            .observeOnMainThread()
            .subscribe(
                {
                    this.following = following
                    view.updateFollowingState(this.following)
                },
                {
                    Timber.e(it, it.localizedMessage)
                    view.updateFollowingState(this.following)
                }
            )

        // Logged when the request is sent, whatever its outcome.
        kinesisRepository.add(
            if (following) {
                FollowLiveProgram(
                    location = location.convertToLogLocation(),
                    liveVideoProgramId = liveVideo.liveVideoProgramId
                )
            } else {
                UnFollowLiveProgram(
                    location = location.convertToLogLocation(),
                    liveVideoProgramId = liveVideo.liveVideoProgramId
                )
            }
        )
    }

    /**
     * Only stops the heartbeat. The stream subscriptions are left to BasePresenter's lifecycle
     * handling.
     */
    fun onDestroy() {
        stopHeartBeat()
    }

    /**
     * The player timestamp is milliseconds since the epoch. The receive time is the device clock,
     * so heartbeats report both for comparison.
     */
    fun onReceiveTsProgramDateTime(timestamp: Long) {
        lastTsProgramDateTime = Date(timestamp)
        lastTsReceiveDateTime = Date()
    }

    fun onNotificationOkPressed() {
        view.hideNotificationTutorial()
    }

    fun onNotificationLaterPressed() {
        view.hideNotificationTutorial()
    }

    /**
     * The log and the OnLike event run off the main thread, and OnLike adds 1 to the local like
     * count. The self-like animation runs at once.
     */
    fun onLikeClicked() {
        executeInBackground {
            kinesisRepository.addNow(LiveLike(article.id))
            eventSubject.onNext(Event.OnLike)
        }

        view.showSelfLike()
    }

    fun onQuizTimeUp() {
        eventSubject.onNext(Event.OnQuizTimeUp)
    }

    fun onCloseWebView() {
        showInvitationTooltipIfNeeded()
    }

    /**
     * The follow request runs silently in the background. `following` is not updated here, and
     * both follow logs are sent right away.
     */
    fun onNotificationDialogOnBackPressedOkPressed() {
        // 通知設定は背後で行う
        liveVideoProgramRepository.follow(liveVideo.liveVideoProgramId).safeEmptySubscribe()

        branodexLogRepository.action(
            Action.Click,
            Location.liveFollowDialog,
            Target.followAcceptButton,
            actionParam = ActionParam.FollowDialog(liveVideoId = liveVideo.id)
        )

        kinesisRepository.add(
            FollowLiveProgram(
                location = location.convertToLogLocation(),
                liveVideoProgramId = liveVideo.liveVideoProgramId
            )
        )
    }

    /**
     * `onFollowSettingClick` does nothing if already following, but the dialog still closes and
     * the click is logged.
     */
    fun onNotificationOkInAlreadyStartedDialog() {
        onFollowSettingClick(true)
        eventSubject.onNext(Event.OnCloseQuizCautionDialog)
        view.hideAlreadyStartedDialog()
        branodexLogRepository.action(Action.Click, Location.alreadyStartedDialog, Target.followButton)
    }

    fun onNotificationDialogOnBackPressedRefusePressed() {
        branodexLogRepository.action(
            Action.Click,
            Location.liveFollowDialog,
            Target.followRefuseButton,
            actionParam = ActionParam.FollowDialog(liveVideoId = liveVideo.id)
        )
    }

    /**
     * Ignores callbacks for any URL other than the selected live stream, such as the tutorial
     * clip. It relays play/pause to the audio service and logs one start per play session and one
     * stop per end.
     */
    fun onPlayPause(isPlaying: Boolean, videoUrl: String?) {
        if (videoUrl != getSelectedLiveVideoUrl().url) {
            return
        }

        sendAudioServiceAction(
            if (isPlaying) {
                "action_pause_by_video"
            } else {
                "action_play_by_video"
            }
        )

        // A start is logged only on the first playing callback of a session, because `livePlaying`
        // blocks repeats.
        if (isPlaying && !livePlaying) {
            livePlaying = true
            playStartTime = System.currentTimeMillis()

            branodexLogRepository.action(
                Action.LiveStart,
                location,
                Target.LiveVideo(liveVideo.id),
                actionParam = ActionParam.LiveStart(view.sourceLocation.value)
            )
            kinesisRepository.add(
                StartLive(
                    liveVideoId = liveVideo.id,
                    location = location.convertToLogLocation(),
                    tabLocation = view.sourceLocation.convertToLogLocation()
                )
            )
        } else if (playStartTime != null && !isPlaying && livePlaying) {
            branodexLogRepository.action(
                Action.LiveStop,
                location,
                Target.LiveVideo(liveVideo.id),
                actionParam = ActionParam.LiveStop(
                    view.sourceLocation.value,
                    (System.currentTimeMillis() - playStartTime!!) / 1_000f
                )
            )
            kinesisRepository.add(
                StopLive(
                    liveVideoId = liveVideo.id,
                    location = location.convertToLogLocation(),
                    watchTime = (System.currentTimeMillis() - playStartTime!!) / 1_000f
                )
            )
            livePlaying = false
            playStartTime = null
        }
    }

    /**
     * Returns true when back is consumed. An answerable quiz that has not ended shows a caution.
     * Otherwise a non-follower sees the follow prompt once per program. In every other case it
     * returns false.
     */
    fun onBackPressed(): Boolean {
        if (state.quizState.status != null &&
            state.quizState.status != Quiz.Status.Ended &&
            state.quizState.canAnswer
        ) {
            view.showQuizIsOngoingCautionDialog()
            return true
        } else if (!following && !preferenceRepository.hasNotificationDialogOnBackPressedDisplayed(liveVideo.liveVideoProgramId)) {
            // Marked as shown before display, so the prompt appears at most once per program even
            // if the user leaves immediately.
            preferenceRepository.setNotificationDialogOnBackPressedDisplayed(liveVideo.liveVideoProgramId)
            view.showNotificationDialogOnBackPressed()
            branodexLogRepository.action(
                Action.View,
                location,
                Location.liveFollowDialog
            )
            return true
        }

        return false
    }

    companion object {
        /**
         * Shared through the companion by every presenter instance, so all `scan` and diff work
         * across screens runs serially on one thread.
         */
        private val singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    }

    /**
     * Forwards the action string unchanged. `onPlayPause` is its only caller in this class.
     */
    fun sendAudioServiceAction(action: String) {
        audioRepository.sendServiceAction(action)
    }


    // 復活カード取得結果を State に反映
    class ActivateResponseStateUpdate(
        private val response: LiveLifeRepository.ActivateResponse
    ) : (State) -> State {

        /**
         * Success stores the returned life count and code, disables further code entry, and sets a
         * toast. A server error surfaces the server's message. Any other response sets a generic
         * failure toast.
         */
        override fun invoke(state: State): State {
            return when (response) {
                is LiveLifeRepository.ActivateResponse.Success -> {
                    val r =
                        response as LiveLifeRepository.ActivateResponse.Success
                    state.copy(
                        toastMessage = "\u5fa9\u6d3b\u30ab\u30fc\u30c9\u3092\u7372\u5f97\u3057\u307e\u3057\u305f",
                        userSettingsState = state.userSettingsState.copy(
                            lifeCount = r.lifeCount,
                            invitationCode = r.invitationCode,
                            canEnterInvitationCode = false
                        )
                    )
                }
                is LiveLifeRepository.ActivateResponse.ServerError -> {
                    val r =
                        response as LiveLifeRepository.ActivateResponse.ServerError
                    state.copy(
                        toastMessage = r.message
                    )
                }
                else -> {
                    state.copy(
                        toastMessage = "\u5fa9\u6d3b\u30ab\u30fc\u30c9\u306e\u7372\u5f97\u306b\u5931\u6557\u3057\u307e\u3057\u305f"
                    )
                }
            }
        }

    }

    // ステータスを受け取ったら isLoading を解除する
    object NoChangeMapper : Func1<LiveVideoStreamData.Status, (State) -> State> {
        /**
         * Reducer that only clears `isLoading`. Every status maps to this one instance.
         */
        object ClearStateUpdate : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    isLoading = false
                )
            }

        }

        /**
         * The status content is ignored. Only its arrival matters.
         */
        override fun call(status: LiveVideoStreamData.Status): (State) -> State =
            ClearStateUpdate
    }


    // 配信中 (OnAir) のステータスだけを通す
    object OnAirFilter : Func1<LiveVideoStreamData.Status, Boolean> {
        /**
         * True only for OnAir. Every other code and a null code return false.
         */
        override fun call(status: LiveVideoStreamData.Status): Boolean {
            return status.status == LiveVideoStreamData.StatusCode.OnAir
        }

    }

    // State.userSettingsState.liveLifeCount, State.msg
    object ActivateResponseMapper : Func1<LiveLifeRepository.ActivateResponse, (State) -> State> {
        /**
         * Wraps each response in a new ActivateResponseStateUpdate, which holds the branching.
         */
        override fun call(response: LiveLifeRepository.ActivateResponse): (State) -> State =
            ActivateResponseStateUpdate(response)

    }

    // State.status
    object StatusStateMapper : Func1<LiveVideoStreamData.Status, (State) -> State> {
        /**
         * Replaces only `status` and keeps the quiz state, unlike `createStatusUpdates`, which
         * resets the quiz for non-OnAir codes.
         */
        class StatusStateUpdate(
            private val status: LiveVideoStreamData.Status
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    status = status
                )
            }

        }

        override fun call(status: LiveVideoStreamData.Status): (State) -> State =
            StatusStateUpdate(
                status
            )

    }

    // State.userSettingsState.bonusPoint
    object RewardSumMapper : Func1<Int, (State) -> State> {
        /**
         * Sets the reward total shown in the settings panel.
         */
        class RewardSumStateUpdate(
            private val rewardSum: Int
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        rewardSum = rewardSum
                    )
                )
            }


        }

        override fun call(rewardSum: Int): (State) -> State =
            RewardSumStateUpdate(rewardSum)

    }

    object UserNameInputMapper : Func1<Event.OnUserNameInput, (State) -> State> {
        /**
         * Copies the event's name, null included, into the settings state.
         */
        class UserNameStateUpdate(
            private val event: Event.OnUserNameInput
        ) : (State) -> State {

            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        userName = event.userName
                    )
                )
            }

        }

        override fun call(event: Event.OnUserNameInput): (State) -> State =
            UserNameStateUpdate(event)

    }

    /**
     * Logs the error and substitutes 0. ErrorToZeroFallback below does exactly the same.
     */
    object ErrorToZeroLogger : Func1<Throwable, Observable<out Int>> {
        override fun call(throwable: Throwable): Observable<Int> =
            throwable.log().run {
                Observable.just(0)
            }

    }

    object ErrorToZeroFallback : Func1<Throwable, Observable<out Int>> {
        override fun call(throwable: Throwable): Observable<Int> =
            throwable.log().run {
                Observable.just(0)
            }

    }

    /**
     * Extracts the point amount from a Balance.
     */
    object BalanceAmountMapper : Func1<Balance, Int> {
        override fun call(balance: Balance): Int =
            balance.amount

    }

    object PointSumMapper :
        Func1<Int, (State) -> State> {
        // State.userSettingsState.messagePoint
        class PointSumStateUpdate(
            private val pointSum: Int
        ) : (State) -> State {

            /**
             * Sets the point total shown in the settings panel.
             */
            override fun invoke(state: State): State {
                return state.copy(
                    userSettingsState = state.userSettingsState.copy(
                        pointSum = pointSum
                    )
                )
            }

        }

        override fun call(pointSum: Int): (State) -> State =
            PointSumStateUpdate(pointSum)

    }

    /**
     * Logs the throwable and does nothing else.
     */
    object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            throwable.log()
        }
    }

    // 未取得のコメントだけを先頭に追加し、最新 1000 件まで保持する
    class CommentsMergeStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        /**
         * Requires `data` to be DetailData.Comments, or the cast throws. Incoming comments already
         * in State by id are skipped, the rest are reversed and prepended, and the first 1000 are
         * kept. For example, State [c3, c2, c1] plus incoming [c2, c4, c5] becomes [c5, c4, c3,
         * c2, c1].
         */
        override fun invoke(state: State): State {
            val ids = state.comments.map { it.id }.toHashSet()
            val newComments = (data as DetailData.Comments).comments
                .filter { !ids.contains(it.id) }
            return state.copy(
                comments = (newComments.reversed() + state.comments).take(1000)
            )
        }

    }

    class ViewCountStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        /**
         * Requires DetailData.ViewCount. The server count replaces the local one, so `render`
         * draws only increases.
         */
        override fun invoke(state: State): State {
            return state.copy(
                viewCount = (data as DetailData.ViewCount).count
            )
        }

    }

    class LikeCountStateUpdate(
        val data: DetailData
    ) : (State) -> State {
        /**
         * Requires DetailData.LikeCount. The server count overwrites any local increments from
         * OnLike.
         */
        override fun invoke(state: State): State {
            return state.copy(
                likeCount = (data as DetailData.LikeCount).count
            )
        }

    }
}
