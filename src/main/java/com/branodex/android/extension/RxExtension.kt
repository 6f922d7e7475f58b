/*
 * Extension helpers for RxJava 1 streams that shorten common operator chains. Several overloads
 * unpack a `Pair`, or a pair nested in a pair, into separate lambda arguments for map, flatMap,
 * doOnSuccess and subscribe. Scheduler shortcuts pick the io, computation or Android main-thread
 * scheduler. The safe subscribe variants send errors to Timber instead of leaving them without a
 * handler. Others build pairs from one or two streams, or turn items into reducer functions.
 */
package com.branodex.android.extension

import com.branodex.android.util.LightSchedulers
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * Nulls are removed first, so the `!!` unwrap cannot throw.
 */
fun <T> Observable<T?>.filterNotNull(): Observable<T> = filter { it != null }.map { it!! }

fun <T> T.toObservable(): Observable<T> = Observable.just(this)

/**
 * After an error the callback runs and the stream completes empty. It does not resubscribe, so
 * later upstream items are lost.
 */
fun <T> Observable<T>.ignoreError(onError: (Throwable) -> Unit): Observable<T> {
    return onErrorResumeNext {
        onError(it)
        emptyObservable()
    }
}

fun <T> emptyObservable(): Observable<T> {
    return Observable.empty()
}

/**
 * Each item becomes a function that applies `func` with that item to a state value. A consumer can
 * fold these functions over a running state.
 */
fun <S, T> Observable<T>.toReducer(func: (T, S) -> S): Observable<S.() -> S> {
    return this.map { t -> { s: S -> func(t, s) } }
}

/**
 * The mapped value is computed once, and items whose result is null are dropped.
 */
fun <T, R> Observable<T>.mapNotNull(func: (T) -> R?): Observable<R> {
    return map(func).filterNotNull()
}

fun <T, R> Observable<T>.mapAndDistinctUntilChanged(func: (T) -> R): Observable<R> {
    return map(func).distinctUntilChanged()
}

/**
 * The whole item is emitted, but only when `func` gives a key different from the last emitted
 * item's key; equality uses `==`.
 */
fun <T, R> Observable<T>.distinctUntilFieldChanged(func: (T) -> R): Observable<T> {
    return distinctUntilChanged { f, l -> func(f) == func(l) }
}

fun <A, B, R> Observable<Pair<A, B>>.map(map: (A, B) -> R): Observable<R> {
    return map {
        map(it.first, it.second)
    }
}

fun <A, B, R> Observable<Pair<A, B>>.flatMap(map: (A, B) -> Observable<R>): Observable<R> {
    return flatMap {
        map(it.first, it.second)
    }
}

fun <T, R> Observable<Pair<T, R>>.subscribe(onSuccess: (T, R) -> Unit, onError: (Throwable) -> Unit) {
    subscribe(
            {
                onSuccess(it.first, it.second)
            },
            {
                onError(it)
            }
    )
}

fun <T, R> Single<Pair<T, R>>.subscribe(onSuccess: (T, R) -> Unit, onError: (Throwable) -> Unit) {
    subscribe(
            {
                onSuccess(it.first, it.second)
            },
            {
                onError(it)
            }
    )
}

fun <T, R, S> Observable<Pair<Pair<T, R>, S>>.subscribe(onSuccess: (T, R, S) -> Unit, onError: (Throwable) -> Unit) {
    subscribe(
            {
                onSuccess(it.first.first, it.first.second, it.second)
            },
            {
                onError(it)
            }
    )
}

fun <A, B, R> Single<Pair<A, B>>.map(map: (A, B) -> R): Single<R> {
    return map {
        map(it.first, it.second)
    }
}

fun <T, R> Single<Pair<T, R>>.doOnSuccess(onSuccess: (T, R) -> Unit): Single<Pair<T, R>> {
    return doOnSuccess {
        onSuccess(it.first, it.second)
    }
}

// Both sources start with null, so a pair is emitted as soon as either one emits.
fun <T, R> combineLastInput(
        observable1: Observable<T>,
        observable2: Observable<R>
): Observable<Pair<T, R>> = Observable.combineLatest(
        observable1.startWith(null as T?),
        observable2.startWith(null as R?)
) { t, r -> t to r }

/**
 * On error the single fallback `value` is emitted and the stream then completes. Upstream is not
 * subscribed again.
 */
fun <T> Observable<T>.onErrorReturnAndResume(value: T): Observable<T> {
    return onErrorResumeNext {
        Observable.just(value)
    }
}

fun Completable.subscribeOnIoThread(): Completable {
    return subscribeOn(Schedulers.io())
}

fun Completable.observeOnMainThread(): Completable {
    return observeOn(AndroidSchedulers.mainThread())
}

/**
 * A handler is passed for errors, so a failure is logged rather than raising RxJava's
 * missing-handler exception.
 */
fun Completable.safeEmptySubscribe() {
    subscribe(
            {},
            {
                Timber.e(it, it.message)
            }
    )
}

fun <T> Observable<T>.safeEmptySubscribe() {
    subscribe(
            {},
            {
                Timber.e(it, it.message)
            }
    )
}

/**
 * The returned Subscription lets the caller unsubscribe. Errors end the stream and are only
 * logged.
 */
fun <T> Observable<T>.safeSubscribe(func: (T) -> Unit): Subscription {
    return subscribe(
            {
                func(it)
            },
            {
                Timber.e(it, it.message)
            }
    )
}

fun <T> Observable<T>.subscribeOnComputationThread(): Observable<T> {
    // This uses `LightSchedulers.computation()`, while `observeOnComputationThread` uses
    // `Schedulers.computation()`.
    return subscribeOn(LightSchedulers.computation())
}

fun <T> Observable<T>.subscribeOnIoThread(): Observable<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Observable<T>.observeOnMainThread(): Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Observable<T>.observeOnComputationThread(): Observable<T> {
    return observeOn(Schedulers.computation())
}

fun <T> Observable<T>.observeOnIoThread(): Observable<T> {
    return observeOn(Schedulers.io())
}

fun <T> Single<T>.subscribeOnIoThread(): Single<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Single<T>.observeOnMainThread(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.observeOnIoThread(): Single<T> {
    return observeOn(Schedulers.io())
}

// The first emitted pair has no previous value, so its first element is null.
fun <T> Observable<T>.pairWithPrevious(): Observable<Pair<T, T>> {
    // `scan` first emits its null seed, which the filter removes. For 1, 2, 3 the output is (null,
    // 1), (1, 2), (2, 3).
    return scan<Pair<T, T>?>(null) { p, v ->
        (p?.second as T) to v
    }
            .filterNotNull()
}

/**
 * Nothing is emitted until both sources have emitted once. After that, each emission from either
 * side pairs with the other's latest value.
 */
fun <T, R> Observable<T>.pairLatest(observable2: Observable<R>): Observable<Pair<T, R>> {
    return Observable.combineLatest(this, observable2) { t, r ->
        t to r
    }
}

/**
 * Items are paired by position, so the output ends when the shorter source completes.
 */
fun <T, R> Observable<T>.pairZip(observable2: Observable<R>): Observable<Pair<T, R>> {
    return Observable.zip(this, observable2) { t, r -> t to r }
}

/**
 * Items that are not instances of `T` are dropped by the reified safe cast, and so are null items.
 */
inline fun <reified T : Any> Observable<*>.ofType(clazz: KClass<T>): Observable<T> {
    return mapNotNull {
        it as? T
    }
}
