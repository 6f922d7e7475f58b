/*
 * Bridges Android lifecycles, Flow and RxJava 1 Observables to coroutines. collectIn and the
 * lifecycle helpers launch coroutines in a given scope. syncFlow runs a producer block across two
 * chosen contexts. toSuspend turns an Observable's first item into a suspend result, and the safe
 * resume helpers ignore continuations that have already finished.
 */
package com.branodex.android.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rx.Observable
import rx.Subscriber
import rx.Subscription

/**
 * Simple alias for `collect`.
 */
fun <T> Flow<T>.collectIn(coroutineScope: CoroutineScope, action: suspend (T) -> Unit) =
    coroutineScope.launch {
        // The returned Job runs until the flow completes or coroutineScope is cancelled.
        collect { action(it) }
    }

/**
 * Returns null when the Job is not also a CoroutineScope or when its context holds no
 * CoroutineName.
 */
fun Job.coroutineName(): CoroutineName? = (this as? CoroutineScope)?.coroutineContext?.get(CoroutineName)

fun LifecycleOwner.repeatOnCreate(action: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    // action restarts each time the owner reaches CREATED and is cancelled each time it drops
    // below that state.
    repeatOnLifecycle(Lifecycle.State.CREATED, action)
}

/**
 * Same as repeatOnCreate, but action restarts on each entry to STARTED and is cancelled on each
 * stop.
 */
fun LifecycleOwner.repeatOnStart(action: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.STARTED, action)
}

fun <T> CancellableContinuation<T>.safeResume(value: T) {
    // Returning early on a finished continuation means later resume calls are ignored.
    if (isCompleted) return
    resume(value)
}

fun <T> CancellableContinuation<T>.safeResumeWithException(throwable: Throwable) {
    if (isCompleted) return
    resumeWithException(throwable)
}

/**
 * @param collectContext coroutine 開始する Context
 * @param flowContext flow ブロックを実行する Context (flowOn に渡す)
 */
fun <T> syncFlow(
    collectContext: CoroutineContext,
    flowContext: CoroutineContext,
    block: suspend FlowCollector<T>.() -> Unit,
): Flow<T> {
    // A child coroutine launched on collectContext sends exactly one inner flow, and that flow
    // runs block on flowContext.
    val senders = channelFlow {
        val job: Job = launch(collectContext) {
            send(flow(block).flowOn(flowContext))
        }

        // 送信側の Job が終わるまで待つ
        job.join()
    }
    return flow {
        // emitAll forwards the inner flow's values to the downstream collector in the collector's
        // own context.
        senders.collect { emitAll(it) }
    }
}

@OptIn(InternalCoroutinesApi::class)
suspend fun <T> Observable<T>.toSuspend(): T = suspendCancellableCoroutine { continuation ->
    val subscription: Subscription = subscribe(object : Subscriber<T>() {
        override fun onCompleted() {
            if (continuation.isActive) {
                continuation.resumeWithException(NoSuchElementException("Observable did not emit value."))
            }
            unsubscribe()
        }

        override fun onError(e: Throwable?) {
            // tryResumeWithException returns null once the continuation has been resumed or
            // cancelled, so completeResume runs only for the first outcome.
            val token = continuation.tryResumeWithException(
                e ?: Throwable("Observable onError")
            )
            if (token != null) {
                continuation.completeResume(token)
            }
            // onCompleted is reused here to unsubscribe. The continuation is no longer active, so
            // it raises no NoSuchElementException.
            onCompleted()
        }

        override fun onNext(v: T) {
            continuation.resume(v)
            unsubscribe()
        }

        override fun onStart() {
            super.onStart()
            // Requests a single item because only the first value is used.
            request(1)
        }
    })

    // Cancelling the calling coroutine unsubscribes from the Observable.
    continuation.invokeOnCancellation { subscription.unsubscribe() }
}
