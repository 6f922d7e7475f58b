/*
 * Turns live-video intents into actions, folds those actions into the list's live state, runs the
 * resulting navigation effect, and logs viewing, starting, stopping and clicking of live cells.
 * actions() maps each intent to an action stream, and reduce() applies each action to
 * State.ListLiveState; a click action makes reduce call effectHandler, which leads to onEffect.
 * onIntent does the side work: it logs, opens per-cell status and count subscriptions whose values
 * enter two subjects merged by initialActions(), and runs a heartbeat timer for each playing cell.
 * setUp must be called first, because the lateinit channel id and view back every location and
 * navigation call.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.AutoUnsubscribable
import com.branodex.android.extension.AutoUnsubscribableImpl
import com.branodex.android.extension.emptyObservable
import com.branodex.android.extension.plus
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.toObservable
import com.branodex.android.feature.contentlist.TabContentsContract.Action.LiveAction
import com.branodex.android.feature.contentlist.TabContentsContract.Effect.LiveEffect
import com.branodex.android.feature.contentlist.TabContentsContract.Intent.LiveIntent
import com.branodex.android.feature.contentlist.TabContentsContract.State
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.client.schema.action.LiveView
import com.branodex.client.schema.log.ClickLiveVideoCell
import com.branodex.client.schema.log.LiveHeartbeat
import com.branodex.client.schema.log.StartLive
import com.branodex.client.schema.log.StopLive
import com.branodex.client.schema.log.ViewLiveVideoCell
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.functions.Func1
import rx.subjects.PublishSubject

/**
 * 動画のユースケースをまとめるクラスです
 */
class LivePresenter @Inject constructor(private val liveVideoStreamRepository: LiveVideoStreamRepository,
                                        private val navigator: ActivityScopedNavigator,
                                        private val branodexLogRepository: BranodexLogRepository,
                                        private val kinesisRepository: KinesisRepository,
                                        private val articleNavigator: ArticleNavigator,
                                        private val networkStateRepository: NetworkStateRepository)
    : AutoUnsubscribable by AutoUnsubscribableImpl() {

    /**
     * Only setUp assigns this, and tabLocation reads it for all logging and navigation, so any of
     * those calls before setUp throws UninitializedPropertyAccessException.
     */
    private lateinit var v3ChannelId : String
    private lateinit var view : TabContentsContract.View

    /**
     * Keyed by live video cell id, this holds the 5-second heartbeat timer for each cell.
     * OnStartLive adds the entry and OnStopLive removes it.
     */
    private var liveHeartbeatSubscriptions: Map<Long, Subscription> = mapOf()
    /**
     * Keyed by cell id, an entry here means the cell's status updates already flow into
     * statusSubject, so a repeated view does not subscribe twice; += and -= replace the whole map
     * with a new one.
     */
    private var statusSubscriptions: Map<Long, Subscription> = mutableMapOf()
    /**
     * Works like statusSubscriptions, but for view, like and comment count updates sent into
     * dataSubject.
     */
    private var dataSubscriptions: Map<Long, Subscription> = mutableMapOf()
    /**
     * The per-cell status subscriptions feed this subject, and initialActions turns each pair into
     * OnChangeLiveStatus; as a PublishSubject it drops values emitted while nobody is subscribed.
     */
    private val statusSubject: PublishSubject<Pair<LiveVideoCell, LiveVideoStreamResponse.LiveVideoStreamData.Status>> = PublishSubject.create()
    /**
     * The per-cell count subscriptions feed this subject, and initialActions turns each pair into
     * OnChangeLiveData.
     */
    private val dataSubject: PublishSubject<Pair<LiveVideoCell, LiveVideoStreamRepository.ListData>> = PublishSubject.create()

    /**
     * Every log entry and navigation call here uses this location, which requires setUp to have
     * run.
     */
    private fun tabLocation() = Location.Tab(v3ChannelId)

    /**
     * Only viewing a cell reaches the network; the other listed intents each wrap a single action,
     * and unlisted intents give an empty stream, so they only have an effect through onIntent.
     */
    fun actions(intent: LiveIntent, getState: () -> State) : Observable<LiveAction> = when (intent) {
        is LiveIntent.OnViewLiveVideo -> {
            //live video

            liveVideoStreamRepository.getLiveVideoCells(v3ChannelId)
                    .map(FetchLiveCellsMapper.instance)
                    .onErrorResumeNext(EmptyObservableOnError.instance)
        }
        is LiveIntent.OnStartLive -> {
            // The start time is recorded later by reduce, not here.
            LiveAction.OnStartLive(intent.liveVideoCell).toObservable()
        }
        is LiveIntent.OnStopLive -> {
            LiveAction.OnStopLive(intent.liveVideoCell).toObservable()
        }
        is LiveIntent.OnClickLiveCell -> {
            // The placement is resolved now from the current state and the clicked row, and then
            // carried inside the action, so the click effect can hand it to navigation without
            // reading state again.
            LiveAction.OnClickLiveCell(intent.liveVideoCell,
                    getState().calcContentPlacement(intent.contentRow))
                    .toObservable()
        }
        is LiveIntent.OnReceiveTsTime -> {
            // The action carries the raw timestamp; reduce turns it into a server Date plus a
            // local receive Date, which the heartbeat then reports.
            LiveAction.OnRecieveTsTime(intent.liveVideoCell, intent.timestamp).toObservable()
        }
        else -> emptyObservable()
    }

    /**
     * This long-lived stream interleaves status and count changes for every subscribed cell;
     * values only appear after onIntent has subscribed a cell on OnViewLiveVideo.
     */
    fun initialActions() : Observable<LiveAction> {
        return Observable.merge(statusSubject.map(StatusToChangeAction.instance),
                                dataSubject.map(DataToChangeAction.instance))
    }

    /**
     * Runs the effects that reduce emits; a click is the only effect handled.
     */
    fun onEffect(effect: LiveEffect, getState: () -> State) {
        when (effect) {
            is LiveEffect.OnClickLiveCell -> {
                // If the cell's deep link exactly equals the article link built from its article's
                // share code, the article screen opens directly with the tab as both source and
                // last location; any other link goes through generic deep-link routing.
                if (effect.liveVideoCell.inAppDeeplink == "branodex://article?" + effect.liveVideoCell.article.shareCode) {
                    articleNavigator.navigateToArticle(effect.liveVideoCell.article.id,
                            source = tabLocation(),
                            lastLocation = tabLocation(),
                            placement = effect.placement)
                } else {
                    navigator.navigateToDeepLink(effect.liveVideoCell.inAppDeeplink,
                                                 tabLocation().value,
                                                 Location.InAppRouting)
                }
                // The parent is told about the navigation in both branches, using the deep link as
                // the location.
                view.notifyParentOnNavigated(Location.DeepLink(effect.liveVideoCell.inAppDeeplink))
            }
        }
    }

    /**
     * Reads state through getState so each branch, including the heartbeat ticks, sees the latest
     * state rather than a snapshot.
     */
    fun onIntent(intent: LiveIntent, getState: () -> State) {
        when (intent) {
            is LiveIntent.OnViewLiveVideo -> {
                // Every cell view is logged to both the action log and kinesis; only cells with
                // the LiveVideoCell layout also add the live-view record and the streaming
                // subscriptions.
                branodexLogRepository.action(Action.View,
                                           tabLocation(),
                                           Target.LiveVideoCell(intent.liveVideoCell.id))
                kinesisRepository.add(ViewLiveVideoCell(tabLocation().convertToLogLocation(),
                                                        intent.liveVideoCell.id,
                                                        getState().calcContentPlacement(intent.contentRow)))
                if (intent.liveVideoCell.layout.type == LiveVideoCell.Layout.Type.LiveVideoCell) {
                    kinesisRepository.add(LiveView(intent.liveVideoCell.articleId, tabLocation().convertToLogLocation()))

                    // A cell whose article has no live video stops here, after its view has been
                    // logged.
                    val video = intent.liveVideoCell.article.liveVideo ?: return

                    // One call returns both the status and the data observables; each one is
                    // subscribed at most once per cell id until OnReleaseLiveView removes its
                    // entry.
                    val observables = liveVideoStreamRepository.liveList(intent.liveVideoCell.article.id, video.id)
                    if (statusSubscriptions[intent.liveVideoCell.id] == null) {
                        // Each status is paired with this intent's cell, so the reducer knows
                        // which cell changed.
                        statusSubscriptions += intent.liveVideoCell.id to observables.statusObservable
                                .map(PairWithStatus(intent))
                                .autoUnsubscribe()
                                .subscribe(statusSubject::onNext)
                    }
                    if (dataSubscriptions[intent.liveVideoCell.id] == null) {
                        dataSubscriptions += intent.liveVideoCell.id to observables.dataObservable
                                .map(PairWithListData(intent))
                                .autoUnsubscribe()
                                .subscribe(dataSubject::onNext)
                    }
                }
            }
            is LiveIntent.OnReleaseLiveView -> {
                // Unsubscribing and removing both entries lets a later view of the same cell
                // subscribe again; cells with no entry are ignored.
                dataSubscriptions[intent.liveVideoCell.id]?.unsubscribe()
                dataSubscriptions -= intent.liveVideoCell.id

                statusSubscriptions[intent.liveVideoCell.id]?.unsubscribe()
                statusSubscriptions -= intent.liveVideoCell.id

            }
            is LiveIntent.OnStartLive -> {
                //動画を始めたときのロギングです
                val video = intent.liveVideoCell.article.liveVideo ?: return
                branodexLogRepository.action(Action.LiveStart,
                                           tabLocation(),
                                           Target.LiveVideo(video.id))
                kinesisRepository.add(StartLive(tabLocation().convertToLogLocation(), video.id))
                //ライブ動画を購読してハートビートを送信します
                val videoId = video.id
                // An existing heartbeat for the cell is reused, so a repeated start does not
                // create a second timer.
                var subscription: Subscription? = liveHeartbeatSubscriptions[intent.liveVideoCell.id]
                if (subscription == null) {
                    // Every 5 seconds after start, this sends a heartbeat with the network type,
                    // the cell's last server and receive segment times, and the current time. The
                    // two segment times stay null until an OnRecieveTsTime action has been
                    // reduced.
                    subscription = Observable.interval(5, TimeUnit.SECONDS)
                            .safeSubscribe { _ ->
                                val lastTsServerDate = getState().liveState.lastTsServerDates[intent.liveVideoCell.id]
                                val lastTsRecieveDate = getState().liveState.lastTsReceiveDates[intent.liveVideoCell.id]
                                kinesisRepository.add(LiveHeartbeat(tabLocation().convertToLogLocation(),
                                                                    videoId,
                                                                    networkStateRepository.getNetworkType().convertToLogNetworkType(),
                                                                    lastTsProgramDateTime = lastTsServerDate,
                                                                    lastTsReceiveDateTime = lastTsRecieveDate,
                                                                    currentDateTime = Date()))
                            }
                }

                // The timer is stored, or stored again, under the cell id so OnStopLive can
                // unsubscribe it.
                liveHeartbeatSubscriptions += intent.liveVideoCell.id to subscription
            }
            is LiveIntent.OnStopLive -> {
                //動画を終了した時のロギングです
                val video = intent.liveVideoCell.article.liveVideo ?: return
                val videoId = video.id
                // The start time comes from liveStartAt, which reduce writes on OnStartLive. If
                // none is recorded, the method returns before logging the stop and before stopping
                // the heartbeat.
                val liveStartTime = getState().liveState.liveStartAt[videoId] ?: return
                // playbackSeconds is the elapsed milliseconds divided by 1000 as a float: a start
                // at 1,000,000 ms and a stop at 1,012,500 ms gives 12.5. The clock is read
                // separately for each of the two logs.
                branodexLogRepository.action(Action.LiveStop,
                        tabLocation(),
                        Target.LiveVideo(videoId),
                        actionParam = ActionParam.LiveStop(null, playbackSeconds = (System.currentTimeMillis() - liveStartTime) / 1000f))
                kinesisRepository.add(StopLive(tabLocation().convertToLogLocation(),
                                               videoId,
                                               (System.currentTimeMillis() - liveStartTime) / 1000f))
                //動画を停止したらハートビートを停止します
                liveHeartbeatSubscriptions[intent.liveVideoCell.id]?.unsubscribe()
                liveHeartbeatSubscriptions -= intent.liveVideoCell.id
            }
            is LiveIntent.OnClickLiveCell -> {
                //カードをクリックした時に呼び出されるロギングです
                branodexLogRepository.action(Action.Click,
                                           tabLocation(),
                                           Target.LiveVideoCell(intent.liveVideoCell.id))
                // The placement is computed again from the state at logging time, using the same
                // calculation as in actions.
                kinesisRepository.add(ClickLiveVideoCell(tabLocation().convertToLogLocation(),
                                                         intent.liveVideoCell.id,
                                                         getState().calcContentPlacement(intent.contentRow)))
            }
        }
    }

    /**
     * The returned flag is true only for fetched cells, count changes and status changes; the
     * click branch is the one that calls effectHandler, synchronously during reduction.
     */
    fun reduce(state: State.ListLiveState, action: LiveAction, effectHandler: (LiveEffect) -> Unit): Pair<State.ListLiveState, Boolean> = when (action) {
        is LiveAction.OnFetchLiveCells -> Pair(state.copy(liveCellAndArticles = action.liveCellAndArticles), true)
        is LiveAction.OnChangeLiveData -> {
            // Each count kind updates its own cache keyed by cell id, and a newer value for the
            // same cell replaces the old one.
            val dataState = when(action.listData) {
                is LiveVideoStreamRepository.ListData.ViewCount -> state.copy(viewCountCache = state.viewCountCache + (action.liveVideoCell.id to action.listData.count))
                is LiveVideoStreamRepository.ListData.LikeCount -> state.copy(likeCountCache = state.likeCountCache + (action.liveVideoCell.id to action.listData.count))
                is LiveVideoStreamRepository.ListData.CommentCount -> state.copy(commentCountCache = state.commentCountCache + (action.liveVideoCell.id to action.listData.count))
            }
            Pair(dataState, true)
        }
        is LiveAction.OnChangeLiveStatus -> {
            // The latest status for a cell id replaces any earlier one.
            val status = state.liveVideoStatus + (action.liveVideoCell.id to action.status)
            Pair(state.copy(liveVideoStatus = status), true)
        }
        is LiveAction.OnStartLive -> {
            // Start times are keyed by video id, not cell id; a cell without a live video leaves
            // the state unchanged.
            Pair(action.liveVideoCell.article.liveVideo?.id?.let { videoId ->
                state.copy(liveStartAt = state.liveStartAt + (videoId to System.currentTimeMillis()))
             } ?: state, false)
        }
        is LiveAction.OnStopLive -> {
            // Removes the video's start time, or leaves the state as it is when the cell has no
            // live video.
            Pair(action.liveVideoCell.article.liveVideo?.id?.let { videoId ->
                state.copy(liveStartAt = state.liveStartAt - videoId)
            } ?: state, false)
        }
        is LiveAction.OnClickLiveCell -> {
            // The click effect is the only side effect in reduce, and the state is returned
            // unchanged.
            effectHandler(LiveEffect.OnClickLiveCell(action.liveVideoCell, action.placement))
            Pair(state, false)
        }
        //タイムスタンプを受け取った日付とserverTimestampをセット
        is LiveAction.OnRecieveTsTime -> Pair(state.copy(lastTsServerDates = state.lastTsServerDates + (action.liveVideoCell.id to Date(action.timestamp)),
                                                         lastTsReceiveDates = state.lastTsReceiveDates + (action.liveVideoCell.id to Date())),
                                                         false)
    }

    /**
     * Fills both lateinit fields and must run before any other method here.
     */
    fun setUp(v3ChannelId: String, view: TabContentsContract.View) {
        this.v3ChannelId = v3ChannelId
        this.view = view
    }


    /**
     * Wraps the fetched cell list into a single OnFetchLiveCells action; since it holds no state,
     * one shared instance is enough.
     */
    private class FetchLiveCellsMapper : Func1<List<LiveVideoCell>, LiveAction> {
        override fun call(t: List<LiveVideoCell>): LiveAction = LiveAction.OnFetchLiveCells(t)

        companion object {
            val instance = FetchLiveCellsMapper()
        }
    }

    /**
     * Any fetch error becomes an empty stream, so a failed fetch emits no action and leaves the
     * state as it was instead of ending the stream with an error.
     */
    private class EmptyObservableOnError : Func1<Throwable, Observable<out LiveAction>> {
        override fun call(t: Throwable): Observable<out LiveAction> = emptyObservable()

        companion object {
            val instance = EmptyObservableOnError()
        }
    }

    /**
     * Turns the cell and status pairs from statusSubject into OnChangeLiveStatus actions.
     */
    private class StatusToChangeAction : Func1<Pair<LiveVideoCell, LiveVideoStreamResponse.LiveVideoStreamData.Status>, LiveAction.OnChangeLiveStatus> {
        companion object {
            val instance = StatusToChangeAction()
        }

        override fun call(t: Pair<LiveVideoCell, LiveVideoStreamResponse.LiveVideoStreamData.Status>): LiveAction.OnChangeLiveStatus {
            return LiveAction.OnChangeLiveStatus(t.first, t.second)
        }
    }

    /**
     * Turns the cell and count pairs from dataSubject into OnChangeLiveData actions.
     */
    private class DataToChangeAction : Func1<Pair<LiveVideoCell, LiveVideoStreamRepository.ListData>, LiveAction.OnChangeLiveData> {
        companion object {
            val instance = DataToChangeAction()
        }

        override fun call(t: Pair<LiveVideoCell, LiveVideoStreamRepository.ListData>): LiveAction.OnChangeLiveData {
            return LiveAction.OnChangeLiveData(t.first, t.second)
        }
    }

    /**
     * The cast needs the intent to be OnViewLiveVideo, which is the only branch that creates this
     * mapper; any other intent type would throw ClassCastException when a status arrives.
     */
    private class PairWithStatus(private val intent : LiveIntent) : Func1<LiveVideoStreamResponse.LiveVideoStreamData.Status, Pair<LiveVideoCell, LiveVideoStreamResponse.LiveVideoStreamData.Status>> {
        override fun call(t: LiveVideoStreamResponse.LiveVideoStreamData.Status) : Pair<LiveVideoCell, LiveVideoStreamResponse.LiveVideoStreamData.Status> {
            return (intent as LiveIntent.OnViewLiveVideo).liveVideoCell to t
        }
    }

    /**
     * Like PairWithStatus, but for count data, with the same requirement that the intent be
     * OnViewLiveVideo.
     */
    private class PairWithListData(private val intent: LiveIntent) : Func1<LiveVideoStreamRepository.ListData, Pair<LiveVideoCell, LiveVideoStreamRepository.ListData>> {
        override fun call(t: LiveVideoStreamRepository.ListData) : Pair<LiveVideoCell, LiveVideoStreamRepository.ListData> {
            return (intent as LiveIntent.OnViewLiveVideo).liveVideoCell to t
        }
    }
}
