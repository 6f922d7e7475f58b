package com.branodex.android.extension

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Holds subscriptions until stopSubscribing, which unsubscribes everything still held; a stream
 * subscribed after that is unsubscribed at once until startSubscribing opens a new set.
 */
class AutoUnsubscribableImpl : AutoUnsubscribable {

    private var subscriptions: CompositeSubscription = CompositeSubscription()

    override fun Completable.autoUnsubscribe(): Completable = autoUnsubscribe(this)

    override fun <T> Observable<T>.autoUnsubscribe(): Observable<T> = autoUnsubscribe(this)

    override fun <T> Single<T>.autoUnsubscribe(): Single<T> = autoUnsubscribe(this)

    @JvmName("autoUnsubscribeCompletable")
    fun autoUnsubscribe(completable: Completable): Completable =
        autoUnsubscribe(completable.toObservable<Any>()).toCompletable()

    @JvmName("autoUnsubscribeObservable")
    fun <T> autoUnsubscribe(observable: Observable<T>): Observable<T> =
        observable.lift { subscriber: Subscriber<in T> ->
            val held = subscriptions
            held.add(subscriber)
            // A finished stream leaves the held set, so long-lived presenters do not pile them up.
            subscriber.add(Subscriptions.create { held.remove(subscriber) })
            subscriber
        }

    @JvmName("autoUnsubscribeSingle")
    fun <T> autoUnsubscribe(single: Single<T>): Single<T> =
        autoUnsubscribe(single.toObservable()).toSingle()

    override fun startSubscribing() {
        if (subscriptions.isUnsubscribed) {
            subscriptions = CompositeSubscription()
        }
    }

    override fun stopSubscribing() {
        subscriptions.unsubscribe()
    }

    override fun add(subscription: Subscription) {
        subscriptions.add(subscription)
    }
}
