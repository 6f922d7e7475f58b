package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.model.ContentListRow

/**
 * Reports that the video of a list ad row goes to full screen.
 */
internal class VideoAdFullScreenNavigator(
    private val row: ContentListRow.AdStubRow,
    private val presenter: LogsPresenter
) {
    fun run() {
        // Only Branodex video ads have a full screen.
        val ad = row.adStub.ad as? Ad.BranodexAd ?: return
        presenter.branodexAdsUseCase.awaitNavigateToFullScreen(ad.ad.bidId)
        presenter.branodexAdsUseCase.navigateToFullScreen(ad)
    }
}
