/*
 * Bids one Five native ad as an Ad.FiveAd, following the same load-and-resume flow as the large
 * variant. bid first reports the impression id and moves to the IO dispatcher. It suspends while a
 * FiveAdNative loads with its listeners attached. The load callback resumes with Success holding
 * the wrapped ad, or with Failure. The wrapped ad is stored in fiveAd so that later click events
 * can reach its onClick.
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

class FiveProvider(
    private val context: Context,
    private val requestListener: (impressionId: String) -> Unit
) : SspAdProvider() {
    /**
     * Shared between the load callback that sets it and the click callback that reads it; it is
     * null until the first successful load.
     */
    var fiveAd: Ad.FiveAd? = null

    @SuppressLint("MissingPermission")
    override suspend fun bid(adUnitId: String, ssp: BranodexAdsResponse.Ssp): BidResult {
        // The impression id is handed out before loading begins, regardless of how the load ends.
        requestListener(impressionId)
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                // リクエスト時にエラーが発生した場合は、解除（suspendCoroutineをResumeさせる）
                val fiveAdNative = FiveAdNative(context, adUnitId).apply {
                    setLoadListener(object : FiveAdLoadListener {
                        override fun onFiveAdLoad(adInterface: FiveAdInterface) {
                            // An ad object other than this FiveAdNative is treated as a failure
                            // and is not stored in fiveAd.
                            if (this@apply != adInterface) {
                                continuation.resume(BidResult.Failure(ssp, RuntimeException("onAdLoaded: unknown ad loaded")))
                                return
                            }
                            // A new random UUID string is made for each successful load, next to
                            // the SSP entry, its score and the impression id.
                            fiveAd = Ad.FiveAd(this@apply, ssp, ssp.score, UUID.randomUUID().toString(), impressionId)
                            continuation.resume(BidResult.Success(ssp, fiveAd as Ad))
                        }

                        override fun onFiveAdLoadError(adInterface: FiveAdInterface, errorCode: FiveAdErrorCode) {
                            // The message gets a literal $ before the error code because of the
                            // escape.
                            continuation.resume(BidResult.Failure(ssp, RuntimeException("onError: received five error. errorCode: \$$errorCode")))
                        }
                    })
                    // Of these callbacks only the click does work, invoking onClick of the ad held
                    // in fiveAd if both are set; the rest have empty bodies.
                    setViewEventListener(object : FiveAdViewEventListener {
                        // 広告が表示されたとき
                        override fun onFiveAdImpression(ad: FiveAdInterface) { }

                        // 広告がクリックされたとき
                        override fun onFiveAdClick(ad: FiveAdInterface) { fiveAd?.onClick?.invoke() }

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
                    // Starting the load last ensures both listeners are registered before any
                    // callback can run.
                    loadAdAsync()
                }
            }
        }
    }
}
