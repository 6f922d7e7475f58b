/*
 * Wraps the Facebook ad SDK's callback-based loading in RxJava 1 Observables that each emit at
 * most one ArticleAd. Nothing loads until subscription; each subscription then schedules work on
 * the Android main thread, creates a fresh ad object for the placement and starts loading it. The
 * SDK listener ends the stream: a valid ad of the expected type is emitted and the stream
 * completes, and any other outcome ends it with an error. The banner and native methods follow the
 * same path and differ only in the ad class and the ArticleAd field they fill.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.repository.FacebookAdRepository
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class FacebookAdDataRepository
@Inject constructor(
    val context: Context
) : FacebookAdRepository {

    // The id is not used for loading; it is copied unchanged into the emitted ArticleAd so the
    // caller can match the ad to its slot.
    override fun fetchBannerAd(
        placement: FacebookAdRepository.Placement,
        id: Long
    ): Observable<ArticleAd> {
        return Observable.unsafeCreate<ArticleAd> { subscriber ->
            AndroidSchedulers.mainThread().createWorker().schedule {
                // placement.id is the SDK placement identifier, so a new banner request is made
                // for every subscription.
                val ad = NativeBannerAd(context, placement.id)
                ad.loadAd(
                    ad.buildLoadAdConfig()
                        .withAdListener(object : NativeAdListener {
                            override fun onAdLoaded(ad: Ad?) {
                                // A null or already invalidated ad ends the stream with a
                                // Throwable that has no message, so no unusable ad reaches the
                                // caller.
                                if (ad == null) {
                                    subscriber.onError(Throwable())
                                    return
                                } else if (ad.isAdInvalidated) {
                                    subscriber.onError(Throwable())
                                    return
                                }

                                // Only a NativeBannerAd is accepted; any other Ad subclass
                                // arriving here is treated as an error.
                                when (ad) {
                                    is NativeBannerAd -> {
                                        // onNext followed directly by onCompleted, so subscribers
                                        // see exactly one item per successful load.
                                        subscriber.onNext(ArticleAd(bannerAd = ad, id = id))
                                        subscriber.onCompleted()
                                    }
                                    else -> subscriber.onError(Throwable())
                                }
                            }

                            // Media, impression and click events are ignored and do not affect the
                            // stream.
                            override fun onMediaDownloaded(ad: Ad?) {}

                            override fun onLoggingImpression(ad: Ad?) {}

                            override fun onError(ad: Ad?, adError: AdError?) {
                                // The SDK message is kept as the Throwable message, which is null
                                // when adError is null.
                                subscriber.onError(Throwable(adError?.errorMessage))
                            }

                            override fun onAdClicked(ad: Ad?) {}
                        })
                        .build()
                )
            }
        }
    }

    // Same flow as fetchBannerAd, but loads a NativeAd and fills the nativeAd field of ArticleAd.
    override fun fetchNativeAd(placement: FacebookAdRepository.Placement, id: Long): Observable<ArticleAd> {
        return Observable.unsafeCreate<ArticleAd> { subscriber ->
            AndroidSchedulers.mainThread().createWorker().schedule {
                val ad = NativeAd(context, placement.id)
                ad.loadAd(
                    ad.buildLoadAdConfig()
                        .withAdListener(object : NativeAdListener {
                            override fun onAdLoaded(ad: Ad?) {
                                if (ad == null) {
                                    subscriber.onError(Throwable())
                                    return
                                } else if (ad.isAdInvalidated) {
                                    subscriber.onError(Throwable())
                                    return
                                }

                                when (ad) {
                                    is NativeAd -> {
                                        subscriber.onNext(ArticleAd(nativeAd = ad, id = id))
                                        subscriber.onCompleted()
                                    }
                                    else -> subscriber.onError(Throwable())
                                }
                            }

                            override fun onMediaDownloaded(ad: Ad?) {}

                            override fun onLoggingImpression(ad: Ad?) {}

                            override fun onError(ad: Ad?, adError: AdError?) {
                                subscriber.onError(Throwable(adError?.errorMessage))
                            }

                            override fun onAdClicked(ad: Ad?) {}
                        })
                        .build()
                )
            }
        }
    }
}
