package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.model.suiteVideoUrl

/**
 * Reports the start of a header video ad that has a playable video URL.
 */
internal class HeaderVideoAdStarter(
    private val ad: Ad.BranodexHeaderAd,
    private val presenter: LogsPresenter
) {
    fun run() {
        // Ads without a suite video URL are not reported.
        val videoUrl = ad.ad.videoInfo?.video?.suiteVideoUrl
            ?: return
        val headerVideoAd = HeaderVideoAd.from(ad, videoUrl)
        // Both ends of the transition are the current list location.
        presenter.videoAdRepository.onStart(
            ad = headerVideoAd,
            location = presenter.location,
            source = presenter.location
        )
    }
}
