package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.common.AdPosition

/**
 * Starts the video of a list ad row, sending its third-party tracking tag when needed.
 */
internal class AdStubVideoStarter(
    private val enabled: Boolean,
    private val row: ContentListRow.AdStubRow,
    private val presenter: LogsPresenter
) {
    fun run() {
        if (!enabled) return
        // Only a ListAdStub whose ad is a BranodexAd can start a video here. Other stubs do nothing.
        val stub = row.adStub as? ListAdStub ?: return
        val ad = row.adStub.ad as? Ad.BranodexAd ?: return
        val trackingTag = ad.ad.videoInfo?.thirdPartyTrackingTag
        // The tag is sent only when it is non-empty and the use case agrees for this bid.
        if (!trackingTag.isNullOrEmpty() &&
            presenter.branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)
        ) {
            presenter.view.sendTrackingTag(trackingTag)
        }

        // The video starts whether or not a tracking tag was sent.
        presenter.branodexAdsUseCase.startVideo(
            bidId = ad.ad.bidId,
            ad = ad,
            location = presenter.location,
            placement = stub.placement,
            adPosition = if (row.shouldLarge) {
                AdPosition.ListLargeVideo
            } else {
                AdPosition.ListVideo
            }
        )
    }
}
