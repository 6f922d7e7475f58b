/*
 * Turns a per-article web socket feed into live comment and count updates plus a status stream,
 * and schedules when live toasts are shown or hidden. observeLiveDetail and observeLiveList wrap
 * the socket with an error marker, a timed retry and a shared subscription. liveDetail and
 * liveList split that shared source into mapped data and a status stream that polls the REST API
 * after connection errors. Cell fetches push the full cell list into liveVideoCellSubject, which
 * drives getToastsObservable. onShowLiveDetail feeds liveDetailSubject, which
 * getLiveDetailObservable exposes.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi
import com.branodex.android.data.net.serviceapi.v3.V3LiveVideoApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository
import com.branodex.android.domain.repository.LiveVideoStreamRepository.DetailData
import com.branodex.android.domain.repository.LiveVideoStreamRepository.ListData
import com.branodex.android.domain.repository.LiveVideoStreamRepository.LiveVideoObservables
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.WebSocketRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.LiveVideoStreamResponse.ConnectionError
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData.Status
import com.branodex.android.extension.mapNotNull
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.Pair
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import timber.log.Timber

class LiveVideoStreamDataRepository @Inject constructor(
        private val webSocketRepository: WebSocketRepository,
        private val liveVideoApi: LiveVideoApi,
        private val v3LiveVideoApi: V3LiveVideoApi,
        private val credentialRepository: CredentialRepository,
        private val preferenceRepository: PreferenceRepository
) : LiveVideoStreamRepository {

    /**
     * Keeps the latest full cell list, so a toast subscriber that arrives later still gets the
     * last fetched list. It is fed by both getLiveVideoCells and prefetchLiveVideoCells.
     */
    private val liveVideoCellSubject = BehaviorSubject.create<List<LiveVideoCell>>()
    /**
     * Subscribers receive only the articles pushed after they subscribe; earlier calls to
     * onShowLiveDetail are not replayed.
     */
    private val liveDetailSubject = PublishSubject.create<Article>()

    companion object {
        // One delay shared by both retry handlers; it is a companion var, so every instance reads
        // the same value.
        private var retryDelaySeconds: Long = 3
    }

    /**
     * On error, the fallback emits a ConnectionError and then rethrows, and retryWhen resubscribes
     * after the delay. publish().refCount() gives the data and status streams one shared socket
     * subscription, which closes only when both unsubscribe.
     */
    private fun observeLiveDetail(articleId: Long): Observable<LiveVideoStreamResponse> {
        return webSocketRepository
                .liveDetail(articleId)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(ConnectionErrorFallbackDetail)
                .retryWhen(RetryDelayHandler)
                .publish()
                .refCount()
    }

    /**
     * Same chain as observeLiveDetail but without onBackpressureBuffer, so no buffering is added
     * on the list stream.
     */
    private fun observeLiveList(articleId: Long): Observable<LiveVideoStreamResponse> {
        return webSocketRepository
                .liveList(articleId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(ConnectionErrorFallbackList)
                .retryWhen(RetryListDelayHandler)
                .publish()
                .refCount()
    }

    private fun toStatusStream(source: Observable<LiveVideoStreamResponse>, liveVideoId: Long): Observable<Status> {
        return source
                .flatMap {
                    // A ConnectionError marker switches to a one-off REST status fetch with the
                    // auth token, so status keeps coming while the socket is retrying.
                    if (it is ConnectionError) {
                        credentialRepository
                                .loadAuthToken()
                                .flatMap { token ->
                                    liveVideoApi.getLiveVideoStatus(token, liveVideoId)
                                }
                                .onErrorResumeNext(StatusErrorFallback)
                    } else {
                        (it as? LiveVideoStreamData)?.status?.run {
                            // A data frame with no status produces nothing here rather than a
                            // null.
                            Observable.just(this)
                        } ?: Observable.empty()
                    }
                }
    }

    override fun liveDetail(articleId: Long, liveVideoId: Long): LiveVideoObservables<DetailData> {
        return observeLiveDetail(articleId)
                .run {
                    // mapNotNull drops frames the mapper turns into null. Both observables come
                    // from the same shared source, so subscribing to both opens the socket once.
                    LiveVideoObservables(mapNotNull { DetailDataMapper(it) },
                            toStatusStream(this, liveVideoId))
                }
    }

    override fun liveList(articleId: Long, liveVideoId: Long): LiveVideoObservables<ListData> {
        return observeLiveList(articleId)
                .run {
                    LiveVideoObservables(mapNotNull { ListDataMapper(it) },
                            toStatusStream(this, liveVideoId))
                }

    }

    override fun getLiveVideoCells(v3ChannelId: String): Observable<List<LiveVideoCell>> {
        // doOnNext publishes the whole unfiltered list before the filter runs, so toast cells
        // still reach getToastsObservable.
        return credentialRepository.loadBearerJwtToken()
                .subscribeOnIoThread()
                .flatMap { token -> v3LiveVideoApi.getLiveVideoCells(token) }
                .doOnNext { liveVideoCellSubject.onNext(it.liveVideoCells) }
                .map {
                    // Keeps only cells of the requested channel whose layout is Trailer or
                    // LiveVideoCell; Toast cells never appear here.
                    it.liveVideoCells.filter { liveCell -> liveCell.v3ChannelId == v3ChannelId &&
                            (liveCell.layout.type == LiveVideoCell.Layout.Type.Trailer || liveCell.layout.type == LiveVideoCell.Layout.Type.LiveVideoCell)
                    }
                }
    }

    /**
     * Fire-and-forget: the result is seen only through liveVideoCellSubject, that is, through
     * getToastsObservable.
     */
    override fun prefetchLiveVideoCells() {
        credentialRepository
                .loadBearerJwtToken()
                .subscribeOnIoThread()
                .flatMap { token -> v3LiveVideoApi.getLiveVideoCells(token) }
                .doOnNext { liveVideoCellSubject.onNext(it.liveVideoCells) }
                .safeEmptySubscribe()
    }

    private object DetailDataMapper : (LiveVideoStreamResponse) -> DetailData? {
        override fun invoke(it: LiveVideoStreamResponse): DetailData? {
            // The first non-null field wins, in the order comments, commentCount, likeCount,
            // viewCount, lifeUsedCounts. For example, a frame carrying both commentCount 5 and
            // likeCount 9 yields only CommentCount(5). A frame with none of these fields, or a
            // ConnectionError, yields null.
            return (it as? LiveVideoStreamData)?.run {
                comments?.let { DetailData.Comments(it) }
                        ?: commentCount?.let { DetailData.CommentCount(it.toInt()) }
                        ?: likeCount?.let { DetailData.LikeCount(it.toInt()) }
                        ?: viewCount?.let { DetailData.ViewCount(it.toInt()) }
                        ?: lifeUsedCounts?.let { DetailData.LifeUsedCounts(it) }
            }
        }
    }

    private object ListDataMapper : (LiveVideoStreamResponse) -> ListData? {
        override fun invoke(it: LiveVideoStreamResponse): ListData? {
            return (it as? LiveVideoStreamData)?.run {
                // The order here is commentCount, then viewCount, then likeCount, unlike the
                // detail mapper, and other fields are ignored.
                commentCount?.let { ListData.CommentCount(it.toInt()) }
                        ?: viewCount?.let { ListData.ViewCount(it.toInt()) }
                        ?: likeCount?.let { ListData.LikeCount(it.toInt()) }
            }
        }
    }

    /**
     * The marker lets toStatusStream fall back to REST. Rethrowing afterwards keeps the error
     * visible to retryWhen, which otherwise would never resubscribe.
     */
    private object ConnectionErrorFallbackDetail : Func1<Throwable, Observable<out LiveVideoStreamResponse>> {
        override fun call(t: Throwable): Observable<ConnectionError> {
            return Observable
                    .just(ConnectionError("error"))
                    .concatWith(Observable.error(t))
        }
    }

    /**
     * Each error maps to one timer, and its tick triggers a resubscription; there is no limit on
     * the number of retries.
     */
    private object RetryDelayHandler : Func1<Observable<out Throwable>, Observable<*>> {
        override fun call(errors: Observable<out Throwable>): Observable<Long> {
            return errors.flatMap(RetryTimer)
        }

        private object RetryTimer : Func1<Throwable, Observable<Long>> {
            override fun call(t: Throwable): Observable<Long> {
                return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS)
            }
        }
    }

    private object ConnectionErrorFallbackList : Func1<Throwable, Observable<out LiveVideoStreamResponse>> {
        override fun call(t: Throwable): Observable<ConnectionError> {
            return Observable
                    .just(ConnectionError("error"))
                    .concatWith(Observable.error(t))
        }
    }

    private object RetryListDelayHandler : Func1<Observable<out Throwable>, Observable<*>> {
        override fun call(errors: Observable<out Throwable>): Observable<Long> {
            return errors.flatMap(RetryListTimer)
        }

        private object RetryListTimer : Func1<Throwable, Observable<Long>> {
            override fun call(t: Throwable): Observable<Long> {
                return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Logs the failure and completes empty, so a failed status fetch does not end the status
     * stream.
     */
    private object StatusErrorFallback : Func1<Throwable, Observable<out Status>> {
        override fun call(t: Throwable): Observable<out Status> {
            Timber.e(t, t.message)
            return Observable.empty()
        }
    }

    override fun getLiveDetailObservable(): Observable<Article> {
        // Subscription is moved to the IO thread.
        return liveDetailSubject.subscribeOnIoThread().asObservable()
    }

    override fun getToastsObservable(): Observable<Pair<LiveVideoCell, Boolean>> {
        // The closed flag is read when a list arrives and again before each timed emission, so a
        // closed toast is not shown again. A new list replaces the timers of the previous one.
        return liveVideoCellSubject
                .mapNotNull {
                    // Picks the first Toast cell whose closed flag is not set. If the list has
                    // none, nothing is emitted, so switchMap keeps the previous cell's timers
                    // running.
                    it.forEach {
                        if (it.layout.type == LiveVideoCell.Layout.Type.Toast &&
                                !preferenceRepository.getLiveCellToastClosed(it.id))
                            return@mapNotNull it
                    }
                    return@mapNotNull null
                }
                .switchMap(CellDisplayScheduler)
                .filter { !preferenceRepository.getLiveCellToastClosed(it.id) }
                .map(ToastVisibilityPair)
                .distinctUntilChanged()
    }

    override fun onCloseLiveToast(liveVideoCell: LiveVideoCell) {
        // Only stores the flag by cell id. The toast stream reads it on its next emission or list,
        // and this call does not emit a hide itself.
        preferenceRepository.setLiveCellToastClosed(liveVideoCell.id)
    }

    override fun onShowLiveDetail(article: Article) {
        liveDetailSubject.onNext(article)
    }

    private object ToastVisibilityPair : Func1<LiveVideoCell, Pair<LiveVideoCell, Boolean>> {
        override fun call(c: LiveVideoCell): Pair<LiveVideoCell, Boolean> {
            // Uses strict comparisons with the current time, so a cell is inactive exactly at its
            // start instant. The start-time tick fires at that instant and can therefore yield
            // false.
            val isActiveCell = c.displayStart.before(Date()) and c.displayEnd.after(Date())
            return Pair(c, isActiveCell)
        }
    }

    // Emits the cell now, again when its display starts and again when it ends
    private object CellDisplayScheduler : Func1<LiveVideoCell, Observable<LiveVideoCell>> {
        /**
         * A start or end time already past gives a negative delay, and that timer fires at once.
         * For example, a cell that started 10 s ago and ends in 60 s emits now, again immediately,
         * and once more after 60 s, when ToastVisibilityPair yields false.
         */
        override fun call(c: LiveVideoCell): Observable<LiveVideoCell> {
            return Observable.merge(
                    Observable.just(c),
                    Observable
                            .timer(c.displayStart.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                            .map(DisplayStartEmitter(c)),
                    Observable.timer(c.displayEnd.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                            .map(DisplayEndEmitter(c))
            )
        }

        /**
         * Both emitters ignore the timer tick and return the cell they were built with.
         */
        private class DisplayStartEmitter(val cell: LiveVideoCell) : Func1<Long, LiveVideoCell> {
            override fun call(t: Long) = cell
        }

        private class DisplayEndEmitter(val cell: LiveVideoCell) : Func1<Long, LiveVideoCell> {
            override fun call(t: Long) = cell
        }
    }
}
