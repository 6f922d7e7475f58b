/*
 * Ties Rx subscriptions to the view lifecycle. Attaching and detaching the view start and stop an
 * AutoUnsubscribableImpl, and the autoUnsubscribe extensions hand their streams to it. Registered
 * child presenters receive the same callbacks after the parent, so subclasses that override them
 * must call super.
 */
package com.branodex.android.presentation.presenter

import androidx.annotation.CallSuper
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.AutoUnsubscribable
import com.branodex.android.extension.AutoUnsubscribableImpl
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription

abstract class BasePresenter : Presenter, AutoUnsubscribable {

    private val autoUnsubscribableImpl: AutoUnsubscribableImpl = AutoUnsubscribableImpl()
    private val childPresenters: MutableList<BasePresenter> = mutableListOf()

    abstract val location: Location

    /**
     * Children are kept in a list with no duplicate check, so registering one twice gives it every
     * callback twice. A child registered after attach misses that attach.
     */
    fun integrateLifecycle(childPresenter: BasePresenter) {
        this.childPresenters += childPresenter
    }

    @CallSuper
    override fun onAttachView() {
        // The parent starts its own subscribing before forwarding the attach to its children.
        startSubscribing()

        childPresenters.forEach {
            it.onAttachView()
        }
    }

    @CallSuper
    override fun onDetachView() {
        // Detach stops the parent's subscriptions first, then forwards to the children in the
        // order they were registered.
        stopSubscribing()

        childPresenters.forEach {
            it.onDetachView()
        }
    }

    override fun startSubscribing() {
        autoUnsubscribableImpl.startSubscribing()
    }

    override fun stopSubscribing() {
        autoUnsubscribableImpl.stopSubscribing()
    }

    /**
     * with(autoUnsubscribableImpl) makes the inner call resolve to the impl's member extension,
     * not back to this override.
     */
    override fun Completable.autoUnsubscribe(): Completable = with(autoUnsubscribableImpl) { this@autoUnsubscribe.autoUnsubscribe() }

    override fun <T> Observable<T>.autoUnsubscribe(): Observable<T> = with(autoUnsubscribableImpl) { this@autoUnsubscribe.autoUnsubscribe() }

    override fun <T> Single<T>.autoUnsubscribe(): Single<T> = with(autoUnsubscribableImpl) { this@autoUnsubscribe.autoUnsubscribe() }

    override fun add(subscription: Subscription) {
        autoUnsubscribableImpl.add(subscription)
    }
}
