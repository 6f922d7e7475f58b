package com.branodex.android.extension

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription

/**
 * Streams passed through autoUnsubscribe, and subscriptions added, live between startSubscribing
 * and stopSubscribing.
 */
interface AutoUnsubscribable {

    fun Completable.autoUnsubscribe(): Completable

    fun <T> Observable<T>.autoUnsubscribe(): Observable<T>

    fun <T> Single<T>.autoUnsubscribe(): Single<T>

    fun startSubscribing()

    fun stopSubscribing()

    fun add(subscription: Subscription)
}
