/*
 * Bids one Five native ad as an Ad.FiveLargeAd by turning the SDK's load callbacks into a
 * suspending BidResult. bid reports the impression id, switches to the IO dispatcher and suspends.
 * It then builds a FiveAdNative, attaches load and view event listeners and starts the load.
 * Whichever load callback fires resumes the caller with Success or Failure. The loaded ad is kept
 * in fiveLargeAd, which the click callback reads later.
 */
package com.branodex.ads.sdk.android.provider

import android.annotation.SuppressLint
import android.content.Context
import com.five_corp.ad.FiveAdErrorCode
import com.five_corp.ad.FiveAdInterface
import com.five_corp.ad.FiveAdLoadListener
import com.five_corp.ad.FiveAdNative
import com.five_corp.ad.FiveAdViewEventListener
import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.SspAdProvider
import com.branodex.ads.sdk.android.resume
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FiveLargeProvider は Five の広告を Ad.FiveLargeAd として入札するプロバイダ
 */
class FiveLargeProvider(
    private val context: Context,
    private val requestListener: (impressionId: String) -> Unit
) : SspAdProvider() {
    /**
     * Written only on a successful load and read by the click callback, so a click before any load
     * does nothing; a later successful bid on the same instance replaces it.
     */
    var fiveLargeAd: Ad.FiveLargeAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // Runs before any load work, so the listener hears the impression id even when the load
        // later fails.
        requestListener(impressionId)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                // リクエスト時にエラーが発生した場合は、解除（suspendCoroutineをResumeさせる）
                val fiveAdNative = FiveAdNative(context, adUnitId).apply {
                    setLoadListener(object : FiveAdLoadListener {
                        override fun onFiveAdLoad(adInterface: FiveAdInterface) {
                            // Only a callback for this same FiveAdNative instance is accepted; any
                            // other ad resumes with Failure instead of being wrapped.
                            if (this@apply != adInterface) {
                                continuation.resume(BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown ad loaded")))
                                return
                            }
                            // Wraps the loaded native with the SSP entry, its score, a fresh
                            // random UUID string and the impression id reported earlier.
                            fiveLargeAd = Ad.FiveLargeAd(this@apply, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                            continuation.resume(BidResult.Success(ssp, fiveLargeAd as Ad))
                        }

                        override fun onFiveAdLoadError(adInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
                            // The escaped dollar keeps a literal $ before the code, so an error
                            // code E yields a message ending in "errorCode: $E".
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five_large error. errorCode: \$$errorCode")))
                        }
                    })
                    setViewEventListener(object : FiveAdViewEventListener {
                        // 広告が表示されたとき
                        override fun onFiveAdImpression(ad: FiveAdInterface) { }

                        // 広告がクリックされたとき
                        override fun onFiveAdClick(ad: FiveAdInterface) { fiveLargeAd?.onClick?.invoke() }

                        // 動画広告の再生開始した時
                        override fun onFiveAdStart(ad: FiveAdInterface) { }

                        // 動画広告の最後まで再生された時
                        override fun onFiveAdViewThrough(ad: FiveAdInterface) { }

                        // 広告が閉じられた時
                        override fun onFiveAdClose(ad: FiveAdInterface) { }

                        // 動画広告の再生失敗の時
                        override fun onFiveAdViewError(ad: FiveAdInterface, errorCode: FiveAdErrorCode) { }

                        // 動画広告のリプレイが選択された時
                        override fun onFiveAdReplay(ad: FiveAdInterface) { }

                        // 動画広告の再生中の時
                        override fun onFiveAdResume(ad: FiveAdInterface) { }

                        // 動画広告を一時停止された時
                        override fun onFiveAdPause(ad: FiveAdInterface) { }

                        // 動画広告の再生準備中の時
                        override fun onFiveAdStall(ad: FiveAdInterface) { }

                        // 動画広告の再生復帰
                        override fun onFiveAdRecover(ad: FiveAdInterface) { }
                    })
                    // Called only after both listeners are set, so the load callbacks have
                    // somewhere to go; bid stays suspended until one of them resumes it.
                    loadAdAsync()
                }
            }
        }
    }
}
