/*
 * Requests a single ad from the ADG SDK for a placement, either as an RxJava Observable (fetchAds)
 * or as a suspend call that yields an ArticleAd (fetchArticleAds). Both paths create an ADG on the
 * main thread, give it the same settings and a listener, then call start(). The listener turns the
 * SDK callbacks into onNext/onError or a coroutine resume. fetchAds reaches startBidding through a
 * main-thread worker in scheduleBidding, while fetchArticleAds switches to Dispatchers.Main itself
 * and stores each converted ad in lastArticleAd.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.util.AndroidRuntimeException
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.repository.AdgenerationRepository
import com.branodex.android.extension.safeResume
import com.branodex.android.extension.safeResumeWithException
import com.socdm.d.adgeneration.ADG
import com.socdm.d.adgeneration.ADGConsts
import com.socdm.d.adgeneration.ADGConsts.ADGErrorCode
import com.socdm.d.adgeneration.ADGListener
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AdgenerationDataRepository @Inject constructor(
    val context: Context
) : AdgenerationRepository {

    /**
     * Nothing happens until subscription; each subscriber triggers its own SDK request, because
     * the create block calls scheduleBidding on every subscribe.
     */
    override fun fetchAds(placement: AdgenerationRepository.Placement): Observable<Any?> {
        return Observable.unsafeCreate { subscriber ->
            scheduleBidding(this, placement, subscriber)
        }
    }

    override suspend fun fetchArticleAds(placement: AdgenerationRepository.Placement, id: Long): ArticleAd {
        // The SDK object is built and started on the main thread, and the coroutine stays
        // suspended until a listener callback resumes it.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                Timber.d("bidding started")
                val adg = try {
                    ADG(context)
                } catch (e: Throwable) {
                    // On construction failure the caller gets an AdgenerationError with UNKNOWN,
                    // and the original throwable is then rethrown out of the block.
                    cont.safeResumeWithException(AdgenerationError(ADGErrorCode.UNKNOWN))
                    throw e
                }
                adg.enableRetryingOnFailedMediation()
                // The placement's id is the SDK location id, so it selects which ad slot is
                // requested.
                adg.setLocationId(placement.id)
                adg.setUsePartsResponse(true)
                adg.setAdFrameSize(ADG.AdFrameSize.SP)
                adg.setAdListener(object : ADGListener() {
                    // The no-argument callback is ignored; the ad is handled in the one-argument
                    // overload below.
                    override fun onReceiveAd() {
                        // do nothing
                    }

                    override fun onReceiveAd(ad: Any?) {
                        super.onReceiveAd(ad)
                        // Only an ADGNativeAd becomes an ArticleAd. Any other type, or null, ends
                        // the call with IllegalStateException, handed to the caller alone.
                        val articleAd = try {
                            when (ad) {
                                is ADGNativeAd -> ArticleAd(adgAd = ad, id = id)
                                else -> throw IllegalStateException()
                            }
                        } catch (e: Throwable) {
                            cont.safeResumeWithException(e)
                            return
                        }
                        // The ad is recorded before the coroutine is resumed with it.
                        lastArticleAd = articleAd
                        cont.safeResume(articleAd)
                    }

                    override fun onFailedToReceiveAd(code: ADGConsts.ADGErrorCode?) {
                        super.onFailedToReceiveAd(code)
                        // A null error code is reported as UNKNOWN.
                        cont.safeResumeWithException(AdgenerationError(code
                            ?: ADGErrorCode.UNKNOWN))
                    }
                })
                adg.setReloadWithVisibilityChanged(false)
                adg.setFillerRetry(false)
                // start() comes last so that the listener and all settings are in place before the
                // request begins.
                adg.start()
            }
        }
    }

    /**
     * Holds the most recent ArticleAd produced by fetchArticleAds; it is written only from the
     * listener on the main thread.
     */
    private var lastArticleAd: ArticleAd? = null

    private fun scheduleBidding(
        repository: AdgenerationDataRepository,
        placement: AdgenerationRepository.Placement,
        subscriber: Subscriber<in Any?>
    ) {
        // Each subscription gets a fresh main-thread worker, so startBidding always runs on the
        // main thread even when subscribe is called elsewhere.
        val worker = AndroidSchedulers.mainThread().createWorker()
        worker.schedule {
            repository.startBidding(
                adgenerationDataRepository = repository,
                subscriber = subscriber,
                placement = placement
            )
        }
    }

    private fun AdgenerationDataRepository.startBidding(
        adgenerationDataRepository: AdgenerationDataRepository,
        subscriber: Subscriber<in Any?>,
        placement: AdgenerationRepository.Placement
    ) {
        Timber.d("bidding started")
        // Only AndroidRuntimeException is caught here, unlike the Throwable catch in
        // fetchArticleAds; any other exception propagates out of the scheduled action.
        val adg = try {
            ADG(adgenerationDataRepository.context)
        } catch (e: AndroidRuntimeException) {
            // ADG construction can throw; report it as an unknown error
            subscriber.onError(AdgenerationError(ADGErrorCode.UNKNOWN))
            subscriber.onCompleted()
            return
        }
        adg.enableRetryingOnFailedMediation()
        adg.setLocationId(placement.id)
        adg.setUsePartsResponse(true)
        adg.setAdFrameSize(ADG.AdFrameSize.SP)
        adg.setAdListener(object : ADGListener() {
            override fun onReceiveAd() {
                // do nothing
            }

            override fun onReceiveAd(ad: Any?) {
                super.onReceiveAd(ad)
                // The raw ad object is emitted whatever its type, including null, and completion
                // follows, so a subscriber sees at most one item.
                subscriber.onNext(ad)
                subscriber.onCompleted()
            }

            override fun onFailedToReceiveAd(code: ADGConsts.ADGErrorCode?) {
                super.onFailedToReceiveAd(code)
                // As in fetchArticleAds, a null code becomes UNKNOWN.
                subscriber.onError(AdgenerationError(code ?: ADGErrorCode.UNKNOWN))
                subscriber.onCompleted()
            }
        })
        adg.setReloadWithVisibilityChanged(false)
        adg.setFillerRetry(false)
        adg.start()
    }

    /**
     * Wraps an SDK error code: its string form becomes the exception message, and the code itself
     * stays readable through error.
     */
    class AdgenerationError(val error: ADGErrorCode) : Exception(error.toString())
}
