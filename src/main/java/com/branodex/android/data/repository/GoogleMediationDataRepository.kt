/*
 * Loads a single Google native ad and returns it from a suspend call as an ArticleAd tagged with
 * the given userId. fetchAds builds an AdLoader whose callbacks resume the waiting coroutine with
 * either the ad or a GoogleAdError, and then starts the load on the main thread. The most recently
 * loaded ad is kept so that click callbacks can reach its onClick.
 */
package com.branodex.android.data.repository

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.domain.repository.GoogleMediationRepository
import com.branodex.android.extension.safeResume
import com.branodex.android.extension.safeResumeWithException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class GoogleMediationDataRepository @Inject constructor(
    val context: Context
) :
    GoogleMediationRepository {
    /**
     * This field is overwritten on every successful load and read by onAdClicked.
     */
    private var articleAd: ArticleAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun fetchAds(userId: Long): ArticleAd = withContext(Dispatchers.Default) {
        // The caller stays suspended until forNativeAd or onAdFailedToLoad resumes the
        // continuation.
        return@withContext suspendCancellableCoroutine { continuation ->
            val adLoader = AdLoader.Builder(context, "/0000000000/ad_unit_placeholder")
                .forNativeAd { ad ->
                    val loadedAd = ArticleAd(googleNativeAd = ad, id = userId)
                    // The ad is stored before the coroutine resumes, so a later click reported by
                    // the listener finds it.
                    articleAd = loadedAd
                    continuation.safeResume(loadedAd)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        articleAd?.onClick?.invoke()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        continuation.safeResumeWithException(GoogleAdError(loadAdError.code))
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions
                        .Builder()
                        .setReturnUrlsForImageAssets(false)
                        .setRequestMultipleImages(false)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .build()
                )
                .build()
            // launch runs in the withContext scope, so the load starts on Main while the outer
            // call waits.
            launch(Dispatchers.Main) {
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * The message is the load error code as text; for example, code 3 gives the message "3".
     */
    class GoogleAdError(errorCode: Int) : Throwable(errorCode.toString())
}
