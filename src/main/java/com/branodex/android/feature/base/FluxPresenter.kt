/*
 * Turns UI intents into a stream of view states in a one-way loop. processIntent pushes intents
 * into a subject, and subclasses map them, together with optional startup actions, to actions.
 * Each action is reduced onto the previous state. reduce may emit effects, which are posted to the
 * handler's thread and passed to onEffect. Every hook receives a getter that reads the latest
 * replayed state.
 */
package com.branodex.android.feature.base

import android.os.Handler
import androidx.annotation.WorkerThread
import com.branodex.android.extension.observeOnComputationThread
import com.branodex.android.extension.subscribeOnComputationThread
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.util.BuildUtil
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

abstract class FluxPresenter<State, Intent, Action, Effect> : BasePresenter() {

    /**
     * PublishSubject keeps no history, so intents sent before the state stream has a subscriber
     * never reach actions.
     */
    private val intentSubject = PublishSubject.create<Intent>()

    /**
     * Blocks the caller until the replayed state stream yields a value. With no active subscriber,
     * it subscribes, takes the scan seed and stops.
     */
    private val initialStateProvider: () -> State by lazy {
        { stateObservable.toBlocking().first() }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * effects run there.
     */
    private val mainHandler = Handler()

    // Initial and intent-driven actions are reduced into states; the latest state is replayed to subscribers.
    private val stateObservable: Observable<State> by lazy {
        Observable.merge(
            initialActions().onBackpressureBuffer().subscribeOnComputationThread(),
            actions(
                intentSubject.onBackpressureBuffer()
                    .observeOnComputationThread()
                    .doOnNext { onIntent(it, initialStateProvider) }
                    .share(),
                initialStateProvider
            )
        ).onBackpressureBuffer()
            .observeOnComputationThread()
            .doOnNext { onAction(it, initialStateProvider) }
            .scan(initialState) { state, action ->
                reduce(state, action, { effect ->
                    mainHandler.post {
                        onEffect(effect, initialStateProvider)
                    }
                }).also {
                    if (BuildUtil.isStagingOrQa()) {
                        Timber.d("${this@FluxPresenter}:action:$action")
                    }
                }
            }
            .doOnError { Timber.e(it, "${this@FluxPresenter}:error") }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    protected abstract val initialState: State

    @WorkerThread
    protected open fun onAction(action: Action, getState: () -> State) = Unit

    @WorkerThread
    protected open fun onIntent(intent: Intent, getState: () -> State) = Unit

    @WorkerThread
    protected open fun onEffect(effect: Effect, getState: () -> State) = Unit

    protected open fun initialActions(): Observable<Action> =
        Observable.empty()

    protected open fun actions(intents: Observable<Intent>, getState: () -> State): Observable<Action> =
        Observable.empty()

    protected abstract fun reduce(
        state: State,
        action: Action,
        effectHandler: (effect: Effect) -> Unit
    ): State

    protected fun intents(): Observable<Intent> {
        return intentSubject.onBackpressureBuffer()
    }

    protected fun states(): Observable<State> {
        return stateObservable
    }

    fun processIntent(intent: Intent) {
        intentSubject.onNext(intent)
    }
}
