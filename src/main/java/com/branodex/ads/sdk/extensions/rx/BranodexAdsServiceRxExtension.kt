/*
 * Bridges suspend calls on BranodexAdsService into RxJava 1 Observables. suspendToObservable runs
 * a coroutine inside a Single emitter and forwards its result or failure. It then exposes the
 * Single as an Observable that emits one item and completes. The two extension functions wrap
 * getAdStub and getOverlayAdStub with it, mapping several of their parameter names onto the
 * service's named arguments.
 */
package com.branodex.ads.sdk.extensions.rx

import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.adstub.AdStub
import com.branodex.ads.sdk.android.video.AcceptVideo
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import rx.Observable
import rx.Single

@OptIn(InternalCoroutinesApi::class)
fun <T> suspendToObservable(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    function: suspend CoroutineScope.() -> T
): Observable<T> {
    // The emitter block runs once per subscription, so each subscriber starts its own coroutine
    // and its own service request.
    val single = Single.fromEmitter<T> { emitter ->
        val context = GlobalScope.newCoroutineContext(coroutineContext)
        // Coroutine that delivers its result or failure to the Rx emitter
        val coroutine = object : AbstractCoroutine<T>(context, true, true) {

            // Shared error path. If the emitter itself throws, that exception is attached as
            // suppressed to the original cause and not propagated.
            val onError by lazy<(Throwable) -> Unit> {
                {
                    try {
                        emitter.onError(it)
                    } catch (suppressed: Throwable) {
                        it.addSuppressed(suppressed)
                    }
                }
            }

            // Any cancellation, including one triggered by unsubscribing, reaches the subscriber
            // as an error carrying the cancellation cause.
            override fun onCancelled(cause: Throwable, handled: Boolean) = onError.invoke(cause)

            override fun onCompleted(value: T) {
                try {
                    emitter.onSuccess(value)
                } catch (error: Throwable) {
                    // A throw from onSuccess is routed to the error path, so it does not escape
                    // the coroutine.
                    onError.invoke(error)
                }
            }
        }
        // Unsubscribing cancels the coroutine, which then ends through onCancelled.
        emitter.setCancellation { coroutine.cancel() }
        // DEFAULT schedules the block on the context's dispatcher at once. The coroutine object is
        // passed as the block's CoroutineScope receiver.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, function)
    }
    return single.toObservable()
}

fun BranodexAdsService.getAdStubsObservable(
    frameId: String,
    timestamp: Long,
    joinDate: String,
    adUnitName: String?,
    longerCache: Boolean,
    refresh: Boolean,
    requestedAttr: Boolean?,
    osr: Boolean? = null,
    turboBranodexAdsVideoEnabled: Boolean = false,
    acceptVideos: Array<AcceptVideo> = arrayOf(),
    rices: List<Int>? = null
): Observable<List<AdStub>> =
    suspendToObservable {
        // refresh maps to isClearCache, requestedAttr to isFirstItemShouldBranodexAd, osr to
        // isOptOut, turboBranodexAdsVideoEnabled to enableCarousel and rices to placementList.
        getAdStub(frameId, timestamp, joinDate, adUnitName, longerCache,
            isClearCache = refresh, isFirstItemShouldBranodexAd = requestedAttr, isOptOut = osr,
            enableCarousel = turboBranodexAdsVideoEnabled,
            acceptVideos = acceptVideos, placementList = rices)
    }

fun BranodexAdsService.getOverlayAdStubsObservable(
    frameId: String,
    timestamp: Long,
    joinDate: String,
    adUnitName: String?,
    longerCache: Boolean,
    articleId: String,
    tabFrameId: String,
    osr: Boolean? = null,
    acceptVideos: Array<AcceptVideo> = arrayOf()
): Observable<List<AdStub>> =
    suspendToObservable {
        // Arguments are passed by position, so their order must match getOverlayAdStub's parameter
        // order.
        getOverlayAdStub(frameId, timestamp, joinDate, adUnitName, longerCache, articleId, tabFrameId, osr, acceptVideos)
    }
