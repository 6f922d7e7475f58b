/*
 * Runs the live top screen as a reducer loop. UI callbacks push Event values into a replay
 * subject. Per-feature reducer streams turn those events into repository calls and State-to-State
 * functions. scan folds these functions into one State, starting from initialState. The shared
 * state stream fans out to bind functions, which diff row lists off the main thread and then call
 * the view on it. Navigation callbacks also report each move to the tab session manager, and click
 * and impression logs go through kinesisRepository. setup must run before any callback that
 * touches view.
 */
package com.branodex.android.feature.livetop

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.articletabs.TabSessionManager
import com.branodex.android.articletabs.TabSessionManagerImpl
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.ChallengeRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LiveLifeRepository
import com.branodex.android.domain.repository.LiveQuizRepository
import com.branodex.android.domain.repository.LiveVideoProgramRepository
import com.branodex.android.domain.repository.PointRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Challenge
import com.branodex.android.entity.ChallengeActivateResponse
import com.branodex.android.entity.LifeStatus
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.entity.ShareTarget
import com.branodex.android.entity.convertToLogStatus
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.distinctUntilFieldChanged
import com.branodex.android.extension.ignoreError
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.observeOnComputationThread
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.pairWithPrevious
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.switch
import com.branodex.android.extension.toReducer
import com.branodex.android.feature.livetop.LiveTopContract.ChallengeListRow
import com.branodex.android.feature.livetop.LiveTopContract.Event
import com.branodex.android.feature.livetop.LiveTopContract.LiveTopRow
import com.branodex.android.feature.livetop.LiveTopContract.State
import com.branodex.android.feature.quiz.view.callback.LiveShareCallback
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.presentation.navigation.ShareNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ClickActivateChallenge
import com.branodex.client.schema.log.ClickLiveProgram
import com.branodex.client.schema.log.ClickLiveProgramTwitterTextUrl
import com.branodex.client.schema.log.ClickPointCell
import com.branodex.client.schema.log.FollowLiveProgram
import com.branodex.client.schema.log.ImpChallenge
import com.branodex.client.schema.log.ImpPointCell
import com.branodex.client.schema.log.ShareInvitationCode
import com.branodex.client.schema.log.UnFollowLiveProgram
import com.branodex.client.schema.log.ViewLiveProgram
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.ReplaySubject

/**
 * Presenter for the live top list and its dialogs. TabSessionManager is implemented by delegation
 * to tabSessionManagerImpl, and the overrides at the end of the class forward to that same
 * instance, so both paths reach one session object.
 */
class LiveTopPresenter @Inject constructor(
    private val liveVideoProgramRepository: LiveVideoProgramRepository,
    private val liveLifeRepository: LiveLifeRepository,
    private val liveQuizRepository: LiveQuizRepository,
    private val credentialRepository: CredentialRepository,
    private val navigator: ActivityScopedNavigator,
    private val shareNavigator: ShareNavigator,
    private val articleNavigator: ArticleNavigator,
    private val kinesisRepository: KinesisRepository,
    private val challengeRepository: ChallengeRepository,
    private val preferenceRepository: PreferenceRepository,
    private val pointRepository: PointRepository,
    private val abTestingsRepository: ABTestingsRepository,
    private val tabSessionManagerImpl: TabSessionManagerImpl
) : BasePresenter(), LiveTopContract.LiveTopListCallback, LiveShareCallback, TabSessionManager by tabSessionManagerImpl {

    /**
     * Used both as the log location of every analytics record and as the source location passed to
     * navigators.
     */
    override val location: Location = Location.liveTop

    /**
     * Assigned only in setup. Any callback that reads view or calls it before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: LiveTopContract.View
    /**
     * A new-thread scheduler: the observeOn worker uses a single thread, so all state updates in
     * scan run in order on one thread, and that thread ends when the stream is unsubscribed.
     */
    private val scheduler = Schedulers.newThread()
    /**
     * Single entry point for every Event, including events pushed back from inside reducer and
     * bind streams. Being a ReplaySubject, it keeps every event emitted so far and replays all of
     * them to each new subscriber. Events sent before setup are therefore still processed, and
     * each reducer stream subscribing on its own sees the full history.
     */
    private var events: ReplaySubject<Event> = ReplaySubject.create()
    /**
     * Kept apart from events so that program cell clicks can be throttled in subscribeStreams
     * before they navigate.
     */
    private val liveCellClickEvents = PublishSubject.create<Pair<LiveVideoProgram, Int>>()
    /**
     * Row ids whose impression has already been logged. It stops onViewItem from logging a row
     * again when it scrolls back into view, and refresh empties it.
     */
    private val viewedRowIds = mutableSetOf<Long>()

    /**
     * Reads the A/B flag that the row builders in bindRows also pass into the header and ranking
     * rows.
     */
    fun isBranodexPointEnabled() = abTestingsRepository.isBranodexPointForLiveEnabled

    companion object {
        /**
         * Seed value for scan in subscribeStreams. Until a reducer supplies lifeStatus, bindRows
         * renders only a single Progress row.
         */
        val initialState = State(
            emptyList(), null, null, 0, null, false, true, false,
            null, null, null, null, null, false, false, null
        )
    }

    /**
     * The event feeds challengeActivationReducers, which calls the server and then re-emits
     * refresh events. Only activations outside the challenge list are logged here.
     */
    override fun onClickActivateChallenge(challenge: Challenge, isInList: Boolean) {
        events.onNext(Event.OnClickChallengeActivate(challenge, isInList))
        if (!isInList) {
            kinesisRepository.add(ClickActivateChallenge(location.convertToLogLocation(), challenge.id))
        }
    }

    override fun onClickChallengeNavigation() {
        events.onNext(Event.OnClickChallengeNavigation)
    }

    override fun onClickEnterInvitationCode() {
        view.showInvitationCodeInputDialog()
    }

    /**
     * Logs follow or unfollow at click time, whatever the outcome. The list itself changes only
     * after followToggledReducers gets a successful server response.
     */
    override fun onClickFollowLiveProgram(targetIsFollowing: Boolean, liveVideoProgram: LiveVideoProgram) {
        events.onNext(Event.OnToggleFollow(targetIsFollowing, liveVideoProgram))
        kinesisRepository.add(
            if (targetIsFollowing) {
                FollowLiveProgram(location.convertToLogLocation(), liveVideoProgram.id)
            } else {
                UnFollowLiveProgram(location.convertToLogLocation(), liveVideoProgram.id)
            }
        )
    }

    /**
     * Records the deeplink as the next location, with the current scroll position, before leaving
     * the screen.
     */
    fun onClickInfoWebviewDeeplink(url: String) {
        tabSessionManagerImpl.onNavigated(Location.DeepLink(url), view.lastVisiblePosition)
        navigator.navigateToDeepLink(url, location.value, location)
    }

    override fun onClickInvitationHelp() {
        events.onNext(Event.OnClickInvitationHelp)
    }

    /**
     * Goes through the 500 ms throttleFirst in subscribeStreams, so a double tap opens only one
     * article.
     */
    override fun onClickLiveProgramCell(liveVideoProgram: LiveVideoProgram, placement: Int) {
        liveCellClickEvents.onNext(liveVideoProgram to placement)
    }

    /**
     * The log entry and the session record are added after the external browser is launched.
     */
    override fun onClickLiveProgramUrl(url: String, liveVideoProgram: LiveVideoProgram) {
        navigator.navigateToExternalBrowser(url)
        kinesisRepository.add(
            ClickLiveProgramTwitterTextUrl(
                location.convertToLogLocation(),
                liveVideoProgram.id,
                url
            )
        )
        tabSessionManagerImpl.onNavigated(Location.WebView(url), view.lastVisiblePosition)
    }

    /**
     * The subtraction of 3 removes the header, invitation and ranking rows that bindRows always
     * puts before the programs. Adapter position 5 becomes program index 2, and the same index is
     * used for navigation and for the click log.
     */
    fun onClickLiveVideoProgram(liveVideoProgram: LiveVideoProgram, placement: Int) {
        tabSessionManagerImpl.onNavigated(Location.LiveVideo(liveVideoProgram.nextLive.id), view.lastVisiblePosition)
        articleNavigator.navigateToArticle(
            liveVideoProgram.nextLive.id,
            location,
            location,
            placement - 3
        )
        kinesisRepository.add(
            ClickLiveProgram(
                location.convertToLogLocation(),
                liveVideoProgram.id,
                placement - 3,
                liveVideoProgram.nextLive.id
            )
        )
    }

    /**
     * Logs the displayed balance amount, then records pointTop as the next location before
     * navigating.
     */
    override fun onClickPoint(amount: Int) {
        kinesisRepository.add(ClickPointCell(location.convertToLogLocation(), amount))
        tabSessionManagerImpl.onNavigated(Location.pointTop, view.lastVisiblePosition)
        navigator.navigateToPointTop(location)
    }

    override fun onClickRewardsSum() {
        tabSessionManagerImpl.onNavigated(Target.Reward, view.lastVisiblePosition)
        navigator.navigateToRewardList()
    }

    /**
     * The share text can be null and is passed through as is. Only the Clipboard target gets a
     * confirmation toast, since the other targets give the user their own share UI.
     */
    override fun onClickShareInvitationCode(shareText: String?, invitationCode: String, shareTarget: ShareTarget) {
        shareNavigator.shareInvitationCode(shareText, null, invitationCode, shareTarget)
        when (shareTarget) {
            ShareTarget.Clipboard -> {
                view.showToast("コピーしました")
            }
            else -> {
            }
        }
        kinesisRepository.add(
            ShareInvitationCode(
                location.convertToLogLocation(),
                invitationCode,
                shareTarget.logTarget
            )
        )
    }

    /**
     * Reduced in uiReducers to isShowingChallengeList = false, which bindChallengeList turns into
     * hideChallengeList.
     */
    fun onCloseChallengeList() {
        events.onNext(Event.OnCloseChallengeList)
    }

    fun onCloseInvitationHelp() {
        events.onNext(Event.OnCloseInvitationHelp)
    }

    /**
     * The code is activated in uiReducers, and the session flag is set once the repository emits.
     */
    fun onInputInvitationCode(invitationCode: String) {
        events.onNext(Event.OnInputInvitationCode(invitationCode))
    }

    override fun onRankingClick() {
        tabSessionManagerImpl.onNavigated(Location.rewardRanking, view.lastVisiblePosition)
        navigator.navigateToRewardRanking(location)
    }

    /**
     * Triggers currentPointReducers, which reloads the balance into pointSum.
     */
    fun onScrolledToCurrentPoint() {
        events.onNext(Event.OnScrolledToCurrentPoint)
    }

    /**
     * Reloads only the point balance through pointReducers; the other data waits for a Refresh.
     */
    fun onShow() {
        events.onNext(Event.OnShow)
    }

    /**
     * Logs one impression per row id until the next refresh. The first sighting is recorded before
     * logging, so repeated calls for the same id return early.
     */
    fun onViewItem(item: LiveTopRow, position: Int) {
        val id = item.id
        if (viewedRowIds.contains(id)) {
            return
        }

        viewedRowIds.add(id)

        // Program rows log their index among programs, using the same 3-row offset as
        // onClickLiveVideoProgram.
        if (item is LiveTopRow.Program) {
            kinesisRepository.add(
                ViewLiveProgram(
                    location.convertToLogLocation(),
                    item.liveVideoProgram.id,
                    position - 3
                )
            )
        } else if (item is LiveTopRow.Header) {
            // A header logs a point impression only when a balance has been loaded, and a
            // challenge impression only when a challenge is present.
            item.pointSum?.let { pointSum ->
                kinesisRepository.add(
                    ImpPointCell(
                        location.convertToLogLocation(),
                        pointSum
                    )
                )
            }

            item.challenge?.let { challenge ->
                if (challenge.progress == challenge.target && challenge.status == Challenge.Status.InProgress) {
                    preferenceRepository.setAlreadyShownChallenge(challenge.id, true)
                }

                kinesisRepository.add(
                    ImpChallenge(
                        location.convertToLogLocation(),
                        challenge.id,
                        challenge.status.convertToLogStatus(),
                        challenge.progress,
                        challenge.target
                    )
                )
            }
        }
    }

    /**
     * Clearing the set lets every row log its impression again after the reload. The Refresh is
     * handled asynchronously on another thread, so the rows re-render after this method returns.
     */
    fun refresh() {
        events.onNext(Event.Refresh)
        viewedRowIds.clear()
    }

    /**
     * Each call subscribes every stream again. Because events is a ReplaySubject, a second call
     * would replay all past events into a fresh state pipeline.
     */
    fun setup(view: LiveTopContract.View) {
        this.view = view
        subscribeStreams()
    }

    fun showChallengeDialog() {
        events.onNext(Event.OnClickChallengeNavigation)
    }

    override fun showInvitationCodeInputDialog() {
        view.showInvitationCodeInputDialog()
    }

    /**
     * On each Refresh, fetches a bearer token and then the life status with that token. The
     * reducer replaces lifeStatus, which bindRows needs before it can build any rows.
     */
    private fun lifeReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.Refresh }
            .flatMap { _ -> credentialRepository.loadBearerJwtToken() }
            .flatMap { liveLifeRepository.getLifeStatue(it) }
            .ignoreError { it.printStackTrace() }
            .toReducer { lifeStatus: LifeStatus, state: State -> state.copy(lifeStatus = lifeStatus) }

    /**
     * Null reward summaries are dropped, so a missing response leaves rewardSum and ranking
     * unchanged.
     */
    private fun rewardSumReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.Refresh }
            .flatMap { liveQuizRepository.getRewardSummary() }
            .ignoreError { it.printStackTrace() }
            .mapNotNull { it }
            .toReducer { rewardSummary, state: State ->
                state.copy(rewardSum = rewardSummary.rewardsTotal, ranking = rewardSummary.ranking)
            }

    /**
     * Unlike most loaders here, this one also reacts to OnShow, so the balance is current whenever
     * the screen reappears.
     */
    private fun pointReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .filter { it is Event.Refresh || it is Event.OnShow }
            .flatMap { pointRepository.loadBalance() }
            .ignoreError { it.printStackTrace() }
            .toReducer { balance, state: State -> state.copy(pointSum = balance.amount) }

    /**
     * For each Refresh, concat first emits a reducer that sets isLoading, then the one that stores
     * the programs and clears it. While loading, bindRows adds a Progress row after the existing
     * programs. The repository returns a pair: the program list first and the share text second.
     */
    private fun liveProgramsReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.Refresh }
            .flatMap {
                Observable.concat(
                    Observable.just<(State) -> State>({ state -> state.copy(isLoading = true) }),
                    liveVideoProgramRepository
                        .getLiveVideoPrograms()
                        .toReducer { programs, state: State ->
                            state.copy(liveVideoPrograms = programs.first, shareText = programs.second, isLoading = false)
                        }
                )
            }
            .ignoreError { it.printStackTrace() }

    /**
     * Reducers for dialogs, toasts, follow state, invitation codes and challenges, merged into one
     * stream.
     */
    private fun uiReducers(events: Observable<Event>): Observable<(State) -> State> {
        val invitationHelpShownReducers =
            events
                .mapNotNull { it as? Event.OnClickInvitationHelp }
                .toReducer { _, state: State -> state.copy(isShowingInvitationHelp = true) }

        val invitationHelpClosedReducers =
            events
                .mapNotNull { it as? Event.OnCloseInvitationHelp }
                .toReducer { _, state: State -> state.copy(isShowingInvitationHelp = false) }

        val toastDisplayedReducers =
            events
                .mapNotNull { it as? Event.OnToastDisplayed }
                .toReducer { _, state: State -> state.copy(toastMessage = null) }

        // concatMap sends follow and unfollow requests one at a time, in click order. A failure
        // maps to false and returns the state unchanged. A success sets following only on the
        // program with the clicked id: following id 7 flips program 7 and copies every other
        // program as is.
        val followToggledReducers =
            events.mapNotNull { it as? Event.OnToggleFollow }
                .concatMap { onClickFollowLiveProgram ->
                    if (onClickFollowLiveProgram.targetIsFollowing) {
                        liveVideoProgramRepository.follow(onClickFollowLiveProgram.liveVideoProgram.id)
                    } else {
                        liveVideoProgramRepository.unfollow(onClickFollowLiveProgram.liveVideoProgram.id)
                    }.andThen(Observable.just(true))
                        .onErrorReturn { false }
                        .map<(State) -> State> { succeeded ->
                            { state: State ->
                                if (succeeded) {
                                    state.copy(liveVideoPrograms = state.liveVideoPrograms.map { program ->
                                        if (program.id == onClickFollowLiveProgram.liveVideoProgram.id) {
                                            program.copy(following = onClickFollowLiveProgram.targetIsFollowing)
                                        } else {
                                            program
                                        }
                                    })
                                } else {
                                    state
                                }
                            }
                        }
                }

        // Whatever value the activation emits is ignored. Any emission sets
        // hasUsedInvitationCodeInSession, which the Invitation row reads.
        val invitationCodeActivationReducers =
            events
                .mapNotNull { it as? Event.OnInputInvitationCode }
                .flatMap { onInputInvitationCode ->
                    liveLifeRepository.activateInvitation(onInputInvitationCode.invitationCode)
                        .ignoreError { it.printStackTrace() }
                }
                .toReducer { _, state: State -> state.copy(hasUsedInvitationCodeInSession = true) }

        // After a successful activation, the whole screen is refreshed. Activations from inside
        // the challenge list also reload that list first, through RefreshChallenge. These events
        // go back into events, so they loop through the reducers again. The response's toast
        // message, or null, is stored for bindToast.
        val challengeActivationReducers =
            events
                .mapNotNull { it as? Event.OnClickChallengeActivate }
                .flatMap { cca ->
                    challengeRepository.activateChallenge(cca.challenge.id).map { it to cca.isInList }
                }
                .ignoreError { it.printStackTrace() }
                .doOnNext { (_, isInList) ->
                    if (isInList) {
                        this.events.onNext(Event.RefreshChallenge)
                        this.events.onNext(Event.Refresh)
                    } else {
                        this.events.onNext(Event.Refresh)
                    }
                }
                .toReducer { (response, _): Pair<ChallengeActivateResponse?, Boolean>, state: State ->
                    state.copy(toastMessage = response?.toastMessage)
                }

        // The list dialog opens at once, before the fetch. Until challenges arrive, challengeList
        // keeps its previous value, and a null value shows as a Progress row in bindChallengeList.
        val challengeNavigationReducers =
            events
                .mapNotNull { it as? Event.OnClickChallengeNavigation }
                .flatMap { _ ->
                    Observable.concat(
                        Observable.just<(State) -> State>({ state -> state.copy(isShowingChallengeList = true) }),
                        challengeRepository
                            .getChallenges()
                            .toReducer { challenges, state: State -> state.copy(challengeList = challenges) }
                    )
                }

        val challengeListClosedReducers =
            events
                .mapNotNull { it as? Event.OnCloseChallengeList }
                .toReducer { _, state: State -> state.copy(isShowingChallengeList = false) }

        return Observable.merge(
            invitationHelpShownReducers,
            invitationHelpClosedReducers,
            toastDisplayedReducers,
            followToggledReducers,
            invitationCodeActivationReducers,
            challengeActivationReducers,
            challengeNavigationReducers,
            challengeListClosedReducers
        )
    }

    /**
     * Only RefreshChallenge reaches this reducer, and that event is emitted only after an in-list
     * activation.
     */
    private fun challengeListReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.RefreshChallenge }
            .flatMap { _ ->
                challengeRepository.getChallenges()
            }
            .ignoreError { it.printStackTrace() }
            .toReducer { challenges, state: State -> state.copy(challengeList = challenges) }

    /**
     * Loads the single top challenge shown in the header row on each Refresh.
     */
    private fun challengeReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.Refresh }
            .flatMap { _ ->
                challengeRepository.getChallengeTop()
            }
            .ignoreError { it.printStackTrace() }
            .toReducer { challenge, state: State -> state.copy(challenge = challenge) }

    /**
     * Reads the name synchronously from preferences on each Refresh. A null name is stored as
     * null.
     */
    private fun userNameReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.Refresh }
            .map { _ -> preferenceRepository.liveUserName }
            .toReducer { userName: String?, state: State -> state.copy(userName = userName) }

    /**
     * Same balance reload as pointReducers, triggered by OnScrolledToCurrentPoint.
     */
    private fun currentPointReducers(events: Observable<Event>): Observable<(State) -> State> =
        events
            .mapNotNull { it as? Event.OnScrolledToCurrentPoint }
            .flatMap { _ -> pointRepository.loadBalance() }
            .ignoreError { it.printStackTrace() }
            .toReducer { balance, state: State -> state.copy(pointSum = balance.amount) }

    /**
     * Builds rows in a fixed order: header, invitation, ranking, one row per program, and a
     * trailing Progress row while loading. Each list is diffed against the previous one on the
     * computation thread, and only the result goes to the main thread. On the first emission
     * previous is null, so orEmpty makes the diff pure insertions.
     */
    private fun bindRows(states: Observable<State>) {
        states
            .map { state ->
                state.lifeStatus?.let { lifeStatus ->
                    val header = LiveTopRow.Header(lifeStatus.lifeCount, state.rewardSum, state.pointSum, state.challenge, state.userName, abTestingsRepository.isBranodexPointForLiveEnabled)
                    val invitation = LiveTopRow.Invitation(lifeStatus.invitationCode, state.hasUsedInvitationCodeInSession, lifeStatus.hasUsedInvitationCode, state.shareText)
                    val ranking = LiveTopRow.Ranking(state.ranking, abTestingsRepository.isBranodexPointForLiveEnabled)
                    val programs = state.liveVideoPrograms.map { LiveTopRow.Program(it) }
                    listOf<LiveTopRow>(header) + listOf(invitation) + listOf(ranking) +
                        programs + state.isLoading.switch(listOf(LiveTopRow.Progress), emptyList())
                } ?: listOf(LiveTopRow.Progress)
            }
            .pairWithPrevious()
            .map { (previous: List<LiveTopRow>?, currentRows) ->
                val previousRows = previous.orEmpty()
                // 前回の行リストとの差分を計算する
                currentRows to DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = previousRows.size

                    override fun getNewListSize() = currentRows.size

                    // Rows count as the same item when their ids match, and as unchanged when they
                    // are also equal. A program whose following flag flips therefore shows as a
                    // content change, not as a removal and insertion.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        previousRows[oldItemPosition].id == currentRows[newItemPosition].id

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        previousRows[oldItemPosition] == currentRows[newItemPosition]
                })
            }
            .observeOnMainThread()
            .subscribe(
                { (rows, diffResult) ->
                    view.setRows(rows, diffResult)
                    // Ends any pull-to-refresh spinner on every row update, including the update
                    // that only sets isLoading.
                    view.hideRefreshLayout()
                }, { it.printStackTrace() }
            )
    }

    /**
     * Each new toastMessage pushes OnToastDisplayed, which resets the message to null, so the same
     * text can be shown again later. The reset emits a null message, which mapNotNull drops.
     */
    private fun bindToast(states: Observable<State>) {
        states
            .distinctUntilFieldChanged { it.toastMessage }
            .doOnNext { events.onNext(Event.OnToastDisplayed) }
            .mapNotNull { it.toastMessage }
            .observeOnMainThread()
            .safeSubscribe { view.showToast(it) }
    }

    /**
     * Reacts only when isShowingInvitationHelp changes. On the first state, previous is null, so
     * null against false counts as a change and hideInvitationHelp is called once at startup.
     */
    private fun bindInvitationHelp(states: Observable<State>) {
        states
            .pairWithPrevious()
            .mapNotNull { (previousState: State?, currentState) ->
                if (previousState?.isShowingInvitationHelp == currentState.isShowingInvitationHelp) null
                else currentState.isShowingInvitationHelp to (currentState.lifeStatus to currentState.shareText)
            }
            .observeOnMainThread()
            .subscribe(
                { (isInvitationHelpShown, lifeStatusAndShareText) ->
                    if (isInvitationHelpShown) {
                        // The help popup opens only when lifeStatus is loaded. Otherwise the
                        // request is skipped, and the flag still stays true.
                        lifeStatusAndShareText.first?.let { view.showInvitationHelp(it, lifeStatusAndShareText.second) }
                    } else {
                        view.hideInvitationHelp()
                    }
                }, { it.printStackTrace() }
            )

        // LifeStatusの変更を監視し、シェア文言と共にポップアップへ反映する
        states
            .distinctUntilFieldChanged { it.lifeStatus }
            .mapNotNull { state -> state.lifeStatus?.let { it to state.shareText } }
            .observeOnMainThread()
            .safeSubscribe { (lifeStatus, shareText) -> view.updatePopupLifeStatus(lifeStatus, shareText) }
    }

    /**
     * Navigates only when deeplink differs from the previous state's value and is not null. The
     * initial null against null emits nothing.
     */
    private fun bindDeeplink(states: Observable<State>) {
        states
            .pairWithPrevious()
            .mapNotNull { (previousState: State?, currentState) ->
                if (previousState?.deeplink == currentState.deeplink) null
                else currentState.deeplink
            }
            .observeOnMainThread()
            .subscribe(
                { deeplink ->
                    tabSessionManagerImpl.onNavigated(Location.DeepLink(deeplink), view.lastVisiblePosition)
                    navigator.navigateToDeepLink(deeplink, location.value, location)
                },
                { it.printStackTrace() }
            )
    }

    /**
     * Shows or hides the challenge list dialog only when the flag changes. The first state emits
     * once, with its initial value.
     */
    private fun bindChallengeList(states: Observable<State>) {
        states
            .distinctUntilFieldChanged { it.isShowingChallengeList }
            .map { it.isShowingChallengeList }
            .observeOnMainThread()
            .subscribe(
                {
                    if (it) {
                        view.showChallengeList()
                    } else {
                        view.hideChallengeList()
                    }
                },
                { it.printStackTrace() }
            )

        // A null challengeList becomes a single Progress row, which is what the dialog shows while
        // getChallenges is loading.
        states
            .map { state ->
                state.challengeList?.map { ChallengeListRow.ChallengeRow(it) }
                    ?: listOf(ChallengeListRow.Progress)
            }
            .pairWithPrevious()
            .map { (previous: List<ChallengeListRow>?, currentRows) ->
                val previousRows = previous.orEmpty()
                currentRows to DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = previousRows.size

                    override fun getNewListSize() = currentRows.size

                    // Identity here is full equality. A challenge whose progress changes is diffed
                    // as one removal plus one insertion, not as an update.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        previousRows[oldItemPosition] == currentRows[newItemPosition]

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        previousRows[oldItemPosition] == currentRows[newItemPosition]
                })
            }
            .observeOnMainThread()
            .subscribe(
                { (challengeListRows, diff) -> view.setChallenges(challengeListRows, diff) },
                { it.printStackTrace() }
            )
    }

    /**
     * Wires both input streams. Each reducer function subscribes on its own to the same derived
     * observable. It only runs once, from setup.
     */
    private fun subscribeStreams() {
        // throttleFirst lets the first click through and drops any click in the next 500 ms:
        // clicks at 0, 300 and 600 ms open the articles for 0 and 600.
        liveCellClickEvents
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .safeSubscribe { (program, position) -> onClickLiveVideoProgram(program, position) }

        // startWith(Refresh) triggers the first load without any caller.
        events
            .startWith(Event.Refresh)
            .observeOnComputationThread()
            .let {
                Observable.merge(
                    lifeReducers(it),
                    rewardSumReducers(it),
                    pointReducers(it),
                    liveProgramsReducers(it),
                    uiReducers(it),
                    challengeReducers(it),
                    challengeListReducers(it),
                    currentPointReducers(it),
                    userNameReducers(it)
                )
            }
            .observeOn(scheduler)
            .scan(initialState) { state, reducer -> reducer(state) }
            .autoUnsubscribe()
            .doOnError { it.printStackTrace() }
            .share()
            .observeOnComputationThread()
            .run {
                bindRows(this)
                bindToast(this)
                bindInvitationHelp(this)
                bindDeeplink(this)
                bindChallengeList(this)
            }
    }

    /**
     * This and each override below forward unchanged to tabSessionManagerImpl. Presenter code
     * above calls tabSessionManagerImpl.onNavigated directly instead of going through these
     * overrides.
     */
    override fun setLocation(location: Location) {
        tabSessionManagerImpl.setLocation(location)
    }

    override fun clearSession() {
        tabSessionManagerImpl.clearSession()
    }

    override fun onTabLoaded(location: Location) {
        tabSessionManagerImpl.onTabLoaded(location)
    }

    override fun onSelectTabByChannel() {
        tabSessionManagerImpl.onSelectTabByChannel()
    }

    override fun onSelectTabByCategory() {
        tabSessionManagerImpl.onSelectTabByCategory()
    }

    override fun onSelected(location: Location) {
        tabSessionManagerImpl.onSelected(location)
    }

    override fun onNavigated(location: Location, lastVisiblePosition: Int?) {
        tabSessionManagerImpl.onNavigated(location, lastVisiblePosition)
    }

    override fun onArticleClicked(articleId: Long, lastVisiblePosition: Int) {
        tabSessionManagerImpl.onArticleClicked(articleId, lastVisiblePosition)
    }

    override fun onAdClicked(lastVisiblePosition: Int) {
        tabSessionManagerImpl.onAdClicked(lastVisiblePosition)
    }

    override fun onBeforeNavigateToVideoFullscreen(videoId: Long, lastVisiblePosition: Int) {
        tabSessionManagerImpl.onBeforeNavigateToVideoFullscreen(videoId, lastVisiblePosition)
    }

    override fun onResume(location: Location) {
        tabSessionManagerImpl.onResume(location)
    }

    override fun onChangeTab(from: Location, to: Location, lastVisiblePosition: Int) {
        tabSessionManagerImpl.onChangeTab(from, to, lastVisiblePosition)
    }

    override fun onDismissChannelNavigation(location: Location) {
        tabSessionManagerImpl.onDismissChannelNavigation(location)
    }

    override fun onOtherBottomTabClicked(targetLocation: Location, lastVisiblePosition: Int?) {
        tabSessionManagerImpl.onOtherBottomTabClicked(targetLocation, lastVisiblePosition)
    }

    override fun onStop(lastVisiblePosition: Int?) {
        tabSessionManagerImpl.onStop(lastVisiblePosition)
    }
}
